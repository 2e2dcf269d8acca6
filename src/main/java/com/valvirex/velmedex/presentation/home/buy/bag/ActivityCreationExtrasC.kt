/*
 * Resolves CreationExtras for a ViewModel owned by the host activity, preferring what the optional
 * producer returns and falling back to the activity's defaults on null.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

public final class ActivityCreationExtrasC(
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
        // Reached when the producer is null or yields null.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
