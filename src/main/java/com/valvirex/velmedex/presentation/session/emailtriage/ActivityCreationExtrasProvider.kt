/*
 * Supplies CreationExtras for a view model scoped to the fragment's activity, preferring extras
 * from the caller and otherwise using the activity's defaults.
 */
package com.valvirex.velmedex.presentation.session.emailtriage

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * @return [CreationExtras] provided by [extrasProducer], otherwise the activity's default
 * [CreationExtras]
 */
class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        // A missing producer and a producer that returns null both fall through to the activity
        // defaults.
        if (extras != null) {
            return extras
        }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
