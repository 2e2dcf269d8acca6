/*
 * Supplies CreationExtras for a view model lookup, preferring the optional producer's result and
 * falling back to the host activity's defaults when the producer is absent or returns null.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasFallback(private val extrasProducer: Function0<CreationExtras>?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val createdExtras = extrasProducer?.invoke()
        if (createdExtras != null) {
            return createdExtras
        }
        // requireActivity throws IllegalStateException if the fragment is not attached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
