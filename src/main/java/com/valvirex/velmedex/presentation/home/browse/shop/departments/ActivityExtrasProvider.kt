/*
 * Yields CreationExtras for building a ViewModel, preferring the supplied producer's non-null
 * result and falling back to the hosting activity's defaults.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        // Both a null producer and a null result from it lead to the fallback branch.
        val creationExtras = producer?.invoke()
        if (creationExtras != null) {
            return creationExtras
        } else {
            // Fall back to the hosting activity's default extras
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
