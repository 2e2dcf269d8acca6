/*
 * Wraps the fragment's recommended-product click handler as a three-argument function, forwarding
 * product id, Brand and product source in the same order on each call.
 */
package com.valvirex.velmedex.presentation.home.profile.account.favorites

import com.valvirex.velmedex.domain.Brand

internal class CertonaProductClickFunction(private val receiver: FavoritesFragment) :
    Function3<String, Brand, String, Unit> {
    fun forwardCertonaProductClick(productId: String, brand: Brand, productSource: String) =
        receiver.onCertonaProductClick(productId, brand, productSource)

    override fun invoke(productId: String, brand: Brand, productSource: String) =
        forwardCertonaProductClick(productId, brand, productSource)
}
