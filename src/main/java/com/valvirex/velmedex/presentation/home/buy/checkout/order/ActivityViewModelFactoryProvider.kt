package com.valvirex.velmedex.presentation.home.buy.checkout.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the default view model factory of the fragment's activity
 */
class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // This is the activity's factory, not the fragment's, and requireActivity throws while
        // detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
