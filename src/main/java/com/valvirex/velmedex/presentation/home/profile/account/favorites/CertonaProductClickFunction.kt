package com.valvirex.velmedex.presentation.home.profile.account.favorites

import com.valvirex.velmedex.domain.Brand

/**
 * Three-argument adapter; the String, Brand, String arguments reach onCertonaProductClick in the
 * same order.
 */
internal class CertonaProductClickFunction(private val receiver: FavoritesFragment) :
    Function3<String, Brand, String, Unit> {
    fun forwardCertonaProductClick(p0: String, p1: Brand, p2: String) =
        receiver.onCertonaProductClick(p0, p1, p2)

    override fun invoke(p0: String, p1: Brand, p2: String) =
        forwardCertonaProductClick(p0, p1, p2)
}
