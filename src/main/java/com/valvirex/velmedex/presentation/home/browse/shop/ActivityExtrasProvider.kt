package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Provides creation extras, falling back to the parent activity's defaults.
 *
 * @property extrasProducer the original extras producer lambda, which may be null
 * @property fragment the starting fragment
 */
class ActivityExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : Lambda<CreationExtras>(0), () -> CreationExtras {
    /**
     * A non-null extrasProducer always wins. The activity is consulted only when it is null, and
     * then the fragment must be attached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
