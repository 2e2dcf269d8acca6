/*
 * Yields the supplied producer's CreationExtras when a producer exists, and otherwise the host
 * activity's default extras for view model creation.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter.size

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class FilterSizeBottomFragmentH(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
