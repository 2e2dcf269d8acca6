package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment

/**
 * Provides the default view model factory of the fragment's activity.
 */
class ShopFragmentFactorySupplier(
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    
    /**
     * Read per call from the current activity. Throws IllegalStateException while the fragment is
     * detached.
     */
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
