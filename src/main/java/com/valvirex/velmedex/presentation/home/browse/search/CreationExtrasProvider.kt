/*
 * Resolves CreationExtras for view model creation, preferring a caller-supplied producer and
 * falling back to the host activity's defaults.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val creationExtras = extrasProducer?.invoke()
        // A missing producer and a producer that returns null both fall through to the activity
        // defaults.
        if (creationExtras != null) {
            return creationExtras
        }
        // requireActivity throws if the fragment is detached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
