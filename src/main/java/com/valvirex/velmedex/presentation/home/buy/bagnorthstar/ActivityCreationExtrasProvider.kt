/*
 * Gives creation extras for a view model, preferring the supplied producer and falling back to the
 * host activity's default extras.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Lambda<CreationExtras?>(0), Function0<CreationExtras?> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // Fallback path only; it throws IllegalStateException if the fragment has no activity yet.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
