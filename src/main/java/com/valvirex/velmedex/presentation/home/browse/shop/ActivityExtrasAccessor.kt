/*
 * Supplies CreationExtras on each call, preferring the given producer and otherwise using the host
 * activity's defaults.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityExtrasAccessor(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : Lambda<CreationExtras>(0), () -> CreationExtras {
    /**
     * Throws IllegalStateException from requireActivity if the fragment has no activity when
     * invoked.
     */
    override operator fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
