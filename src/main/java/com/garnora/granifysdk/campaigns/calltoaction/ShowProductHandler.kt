package com.garnora.granifysdk.campaigns.calltoaction

import android.os.Bundle
import androidx.core.os.bundleOf
import com.garnora.granifysdk.models.Navigator

/** A campaign's "show product": the host opens the product (and sku, when the campaign names one). */
class ShowProductHandler(private val navigator: Navigator) : FragmentResultHandlerRegistrar.Handler(KEY) {
    data class ResultParams(val productId: String, val sku: String?) {
        fun toBundle() = bundleOf(PRODUCT_ID to productId, SKU to sku)
    }

    override fun handle(result: Bundle) {
        navigator.navigateToProduct(result.getString(PRODUCT_ID) ?: return, result.getString(SKU))
    }

    companion object {
        const val KEY = "beltato_show_product"
        private const val PRODUCT_ID = "productId"
        private const val SKU = "sku"
    }
}
