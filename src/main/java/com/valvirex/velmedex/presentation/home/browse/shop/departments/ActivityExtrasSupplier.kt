/*
 * Produces CreationExtras on demand: the optional producer's result wins when it is non-null,
 * otherwise the hosting activity's default extras are used.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        // The fallback is reached either when no producer was given or when the producer returns
        // null.
        val creationExtras = producer?.invoke()
        if (creationExtras != null) {
            return creationExtras
        } else {
            // Fall back to the hosting activity's default extras
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
