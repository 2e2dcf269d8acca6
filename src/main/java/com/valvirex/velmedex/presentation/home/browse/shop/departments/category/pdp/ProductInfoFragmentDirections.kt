/*
 * Gives the product info screen a NavDirections to the size chart destination, carrying the size
 * guide id and brand as bundle arguments.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.valvirex.mobile.gap.R

class ProductInfoFragmentDirections private constructor() {

    /** To the product's size chart (size_guide_dest, arguments as app.sizeguide.SizeGuideFragmentArgs reads them). */
    private data class ActionToSizeChart(val sizeGuideId: String, val brand: String) : NavDirections {
        override val actionId: Int get() = R.id.size_guide_dest
        override val arguments: Bundle get() = bundleOf("sizeGuideId" to sizeGuideId, "brand" to brand)
    }

    companion object {
        /**
         * Returns the private data class typed as NavDirections, so callers can only pass it to
         * navigation.
         */
        fun actionToSizeChart(sizeGuideId: String, brand: String): NavDirections = ActionToSizeChart(sizeGuideId, brand)
    }
}
