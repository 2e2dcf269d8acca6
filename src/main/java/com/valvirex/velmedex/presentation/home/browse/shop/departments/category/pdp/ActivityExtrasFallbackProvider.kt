/*
 * Chooses the CreationExtras at call time, taking the producer's output when there is one and
 * otherwise the extras of the activity the fragment is attached to.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasFallbackProvider(private val extrasProducer: Function0<CreationExtras>?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val createdExtras = extrasProducer?.invoke()
        if (createdExtras != null) {
            return createdExtras
        }
        // Throws IllegalStateException through requireActivity when no activity is attached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
