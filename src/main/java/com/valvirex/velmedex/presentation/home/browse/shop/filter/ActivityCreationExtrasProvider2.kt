/*
 * Same fallback as the other activity extras providers: the optional producer is asked first, and
 * a missing producer or a null result falls back to the activity's defaults.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the producer's extras if it gives any, else the activity's defaults.
class ActivityCreationExtrasProvider2(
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
        // Throws IllegalStateException through requireActivity if the fragment has no activity
        // yet.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
