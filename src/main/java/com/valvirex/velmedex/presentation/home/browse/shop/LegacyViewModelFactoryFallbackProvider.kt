package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment

/**
 * Provides the default view model factory of the fragment's activity.
 */
class LegacyViewModelFactoryFallbackProvider(
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    
    /**
     * Uses the activity's default factory. Throws IllegalStateException if the fragment has no
     * activity yet.
     */
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
