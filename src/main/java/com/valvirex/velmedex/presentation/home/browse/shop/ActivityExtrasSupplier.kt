package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Retrieves the creation extras from the parent activity of the given fragment.
 *
 * @property extrasProducer the nullable lambda function that provides the creation extras, if set.
 * @property fragment the starting fragment
 */
class ActivityExtrasSupplier(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : Lambda<CreationExtras>(0), () -> CreationExtras {
    /**
     * Extras from a non-null producer are returned unchanged. Otherwise the activity's defaults
     * are used, and reading them requires an attached fragment.
     */
    override operator fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
