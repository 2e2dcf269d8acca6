package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment

/**
 * Provides the default view model factory of the fragment's activity.
 */
class ShopFragmentViewModelFactoryFallbackProvider(
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    
    /**
     * The activity's default factory is used. requireActivity throws IllegalStateException when
     * the fragment is not attached.
     */
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
