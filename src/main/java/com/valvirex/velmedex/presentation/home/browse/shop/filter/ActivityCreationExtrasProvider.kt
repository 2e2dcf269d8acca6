/*
 * Supplies CreationExtras for a view model scoped to the fragment's activity. A non-null result
 * from the optional producer wins; otherwise the activity's default extras are used.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the producer's extras if it gives any, else the activity's defaults.
class ActivityCreationExtrasProvider(
    private val producer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val producer = this.producer
        if (producer != null) {
            val creationExtras = producer.invoke()
            if (creationExtras != null) {
                return creationExtras
            }
        }
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must only run after attachment.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
