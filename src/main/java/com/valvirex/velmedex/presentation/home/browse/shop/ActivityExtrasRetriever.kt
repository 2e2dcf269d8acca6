package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Retrieves the [CreationExtras] from [extrasProducer], or the parent activity's defaults.
 *
 * @property extrasProducer the nullable lambda that produces [CreationExtras]
 * @property fragment the starting fragment
 */
class ActivityExtrasRetriever(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : Lambda<CreationExtras>(0), () -> CreationExtras {
    /**
     * The producer's extras take precedence. The activity's defaults are used only when no
     * producer was given.
     */
    override operator fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
