package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.valvirex.mobile.gap.R

class ObrezaFragmentDirections private constructor() {

    /** To the product page of a product tagged on a photo (product_detail_dest, argument productId). */
    private data class ActionToProductDetail(val productId: String) : NavDirections {
        override val actionId: Int get() = R.id.product_detail_dest
        override val arguments: Bundle get() = bundleOf("productId" to productId)
    }

    companion object {
        fun actionToProductDetail(productId: String): NavDirections = ActionToProductDetail(productId)
    }
}
