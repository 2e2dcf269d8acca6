/*
 * Hands out the hosting activity's default ViewModelProvider.Factory at call time, which requires
 * the fragment to be attached by then.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
