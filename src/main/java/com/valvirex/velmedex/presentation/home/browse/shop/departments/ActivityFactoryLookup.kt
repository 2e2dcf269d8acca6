/*
 * Returns the hosting activity's default ViewModelProvider.Factory, looked up on each call, so the
 * fragment must be attached by then.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLookup(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
