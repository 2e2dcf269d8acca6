package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment

/**
 * Provides the default view model factory of the fragment's activity.
 */
class LegacyViewModelFactoryProvider(
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    
    /**
     * The activity's default factory is fetched per call. requireActivity throws
     * IllegalStateException when detached.
     */
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
