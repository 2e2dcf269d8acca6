package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment

/**
 * Provides the default view model factory of the fragment's activity.
 */
class ShopFragmentViewModelFactoryProvider(
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    
    /**
     * Throws IllegalStateException if detached. The activity's default factory is used, not the
     * fragment's.
     */
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
