/*
 * Provides the host activity's default view model factory as a function for lazy view model
 * creation.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryFunction(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    
    override fun invoke(): ViewModelProvider.Factory {
        // Must run only while the fragment is attached, or requireActivity throws
        // IllegalStateException.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
