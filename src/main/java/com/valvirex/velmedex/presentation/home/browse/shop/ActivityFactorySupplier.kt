/*
 * Supplies the activity's default factory through a no-argument function, fetching it again on
 * each invocation.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * Retrieves the default [ViewModelProvider.Factory] of the [fragment]'s parent activity.
 */
class ActivityFactorySupplier(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    /**
     * Needs the fragment attached to an activity, or requireActivity throws.
     */
    override operator fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
