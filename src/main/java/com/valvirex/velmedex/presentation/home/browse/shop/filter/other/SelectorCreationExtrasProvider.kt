/*
 * Yields view model creation extras from the supplied producer, or from the hosting activity's
 * defaults when no producer is given.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class SelectorCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    val fragment: Fragment
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // requireActivity throws if the fragment is not attached to an activity.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
