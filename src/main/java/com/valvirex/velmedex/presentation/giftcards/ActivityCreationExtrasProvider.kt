package com.valvirex.velmedex.presentation.giftcards

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides the [CreationExtras] from [creationExtrasProducer], or else the default ones of the
 * activity that hosts [fragment].
 *
 * @property creationExtrasProducer is the lambda that produces [CreationExtras] object, if present.
 */
class ActivityCreationExtrasProvider(
    private val creationExtrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A non-null producer always wins, and the activity is read only when it is null, so
        // attachment matters only then.
        return creationExtrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
