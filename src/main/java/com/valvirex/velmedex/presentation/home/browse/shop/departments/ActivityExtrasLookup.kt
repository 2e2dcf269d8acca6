/*
 * Supplies CreationExtras for ViewModel creation: the given producer's result if it is non-null,
 * otherwise the hosting activity's default extras.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasLookup(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        // A missing producer and a producer that returns null both reach the activity fallback.
        val creationExtras = producer?.invoke()
        if (creationExtras != null) {
            return creationExtras
        } else {
            // Fall back to the hosting activity's default extras
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
