/*
 * Exposes the fragment's Certona product click handler as a three-argument callback, with invoke
 * passing the arguments through handleCertonaProductClick unchanged.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.domain.Brand

/**
 * Arguments run productId, brand, sku.
 */
internal class CertonaProductClickReference(
    private val receiver: Any
) : Function3<String, Brand, String, Unit> {
    /**
     * The cast happens at call time, not at construction, so a receiver of the wrong type only
     * fails when a click arrives.
     */
    fun handleCertonaProductClick(productId: String, brand: Brand, sku: String) {
        (this.receiver as MyBagNorthStarFragment).onCertonaProductClick(
            productId,
            brand,
            sku
        )
    }

    override fun invoke(productId: String, brand: Brand, sku: String) {
        handleCertonaProductClick(productId, brand, sku)
    }

}
