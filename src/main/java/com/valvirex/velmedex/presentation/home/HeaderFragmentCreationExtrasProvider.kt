package com.valvirex.velmedex.presentation.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides the [CreationExtras] from [creationExtrasProducer], or else the default ones of the
 * activity that hosted the [HeaderFragment].
 *
 * @property creationExtrasProducer is the lambda that produces [CreationExtras] object, if present.
 */
class HeaderFragmentCreationExtrasProvider(
    private val creationExtrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A supplied producer takes precedence; only without one is the activity read, which then
        // requires the fragment to be attached.
        return creationExtrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
