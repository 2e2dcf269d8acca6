/*
 * Yields the producer's CreationExtras when the producer exists and returns non-null; in every
 * other case the host activity's default extras are returned instead.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * CreationExtras source for a view model lookup: the optional producer is tried first, and if it
 * is missing or returns null, the host activity's defaults are used.
 */
class FallbackCreationExtrasProvider(private val extrasProducer: Function0<CreationExtras>?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val created = extrasProducer?.invoke()
        if (created != null) {
            return created
        }
        // Throws IllegalStateException via requireActivity when the fragment has no activity.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
