/*
 * Picks the CreationExtras for creating an activity-scoped ViewModel: the producer's result when
 * the producer is given and returns non-null, otherwise the host activity's defaults.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

public final class ActivityCreationExtrasA(
    val extrasProducer: (() -> CreationExtras?)?,
    val fragment: Fragment,
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val it = producer.invoke()
            if (it != null) {
                return it
            }
        }
        // requireActivity throws IllegalStateException when the fragment is detached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
