/*
 * Lazily yields view-model CreationExtras, preferring the optional producer's result and otherwise
 * using the host activity's default creation extras.
 */
package com.valvirex.velmedex.presentation.productrecommendation

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityExtrasProviderCopy : Lambda<CreationExtras>,
    Function0<CreationExtras> {
    private val extrasProducer: Function0<CreationExtras?>?
    private val fragment: Fragment

    override fun invoke(): CreationExtras {
        // The fallback is taken both for a missing producer and a null result, and requireActivity
        // throws when the fragment has no activity.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

    constructor(
        extrasProducer: Function0<CreationExtras?>?,
        fragment: Fragment
    ) : super(0) {
        this.extrasProducer = extrasProducer
        this.fragment = fragment
    }
}
