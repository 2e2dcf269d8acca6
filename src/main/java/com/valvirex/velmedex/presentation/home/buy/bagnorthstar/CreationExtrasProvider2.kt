/*
 * Yields CreationExtras for ViewModel creation and prefers the caller-supplied producer.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        // With no producer, this falls back to the activity's default extras, so the fragment must
        // be attached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
