/*
 * Looks up the factory only when invoked, so the object can be built before the fragment attaches.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * Retrieves the parent activity's default [ViewModelProvider.Factory].
 */
class ActivityFactoryRetriever(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached at this point.
     */
    override operator fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
