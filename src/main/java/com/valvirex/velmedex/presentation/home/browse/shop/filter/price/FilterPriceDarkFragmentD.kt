/*
 * Holds off placing the min and max price labels until the view has been measured with a nonzero
 * width and height.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter.price

import android.view.View
import android.view.ViewTreeObserver
import com.valvirex.velmedex.databinding.FragmentFilterPriceDarkBinding

private class FilterPriceDarkFragmentD(private val view: View,
                                       private val fragment: FilterPriceDarkFragment,
                                       private val binding: FragmentFilterPriceDarkBinding
):  ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Unregisters first, so later layout passes do not position the labels again.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            fragment.positionLabels(binding.textMinPrice, binding.textMaxPrice)
        }
    }
}
