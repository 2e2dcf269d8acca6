/*
 * Yields view-model creation extras, taking them from the optional producer first and otherwise
 * from the activity hosting the fragment.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : Lambda<CreationExtras?>(0), Function0<CreationExtras?> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // Reached when the producer is absent or returns null; a detached fragment makes
        // requireActivity throw.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
