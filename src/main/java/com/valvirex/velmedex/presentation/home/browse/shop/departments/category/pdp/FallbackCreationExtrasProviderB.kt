package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns CreationExtras on demand, taking them from the optional producer when it gives a
 * non-null value and otherwise from the fragment's host activity defaults.
 */
class FallbackCreationExtrasProviderB(private val extrasProducer: Function0<CreationExtras>?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val createdExtras = extrasProducer?.invoke()
        if (createdExtras != null) {
            return createdExtras
        }
        // requireActivity throws IllegalStateException if the fragment is not attached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
