/*
 * Returns the given producer's extras when a producer exists, otherwise the host activity's
 * default extras, which requires an attached fragment.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
