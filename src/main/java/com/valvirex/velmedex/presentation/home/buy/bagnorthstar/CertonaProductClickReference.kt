package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.domain.Brand
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arguments run productId, brand, sku in both Function3 and the signature string; change both
 * together.
 */
internal class CertonaProductClickReference(
    receiver: Any
) : FunctionReferenceImpl(
    3, receiver, MyBagNorthStarFragment::class.java, "onCertonaProductClick",
    "onCertonaProductClick(Ljava/lang/String;Lcom/valvirex/velmedex/domain/Brand;Ljava/lang/String;)V", 0
), Function3<String, Brand, String, Unit> {
    fun handleCertonaProductClick(productId: String, brand: Brand, sku: String) {
        (this.receiver as MyBagNorthStarFragment).onCertonaProductClick(
            productId,
            brand,
            sku
        )
    }

    /**
     * Delegates to handleCertonaProductClick, which holds the receiver cast.
     */
    override fun invoke(productId: String, brand: Brand, sku: String) {
        handleCertonaProductClick(productId, brand, sku)
    }

}
