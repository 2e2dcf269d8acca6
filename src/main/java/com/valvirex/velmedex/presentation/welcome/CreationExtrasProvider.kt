/*
 * Returns the extras from the optional producer. When the producer is absent or yields null, it
 * falls back to the hosting activity's default creation extras.
 */
package com.valvirex.velmedex.presentation.welcome

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        return if (extras != null) {
            extras
        } else {
            // requireActivity throws IllegalStateException if the fragment is not attached.
            fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
