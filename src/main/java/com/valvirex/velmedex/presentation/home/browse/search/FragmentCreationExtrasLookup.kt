/*
 * Yields the producer's CreationExtras when non-null, otherwise the host activity's default
 * creation extras.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class FragmentCreationExtrasLookup(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Both a missing producer and a null result fall back; requireActivity throws
        // IllegalStateException when the fragment is detached.
        return this.extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
