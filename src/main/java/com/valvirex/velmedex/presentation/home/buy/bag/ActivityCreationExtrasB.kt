/*
 * Chooses CreationExtras for an activity-scoped ViewModel: a non-null result from the optional
 * producer is used as is, else the host activity's default extras.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

public final class ActivityCreationExtrasB(
    val extrasProducer: (() -> CreationExtras?)?,
    val fragment: Fragment,
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = this.extrasProducer
        if (producer != null) {
            val it = producer.invoke()
            if (it != null) {
                return it
            }
        }
        // Throws IllegalStateException if called while the fragment is detached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
