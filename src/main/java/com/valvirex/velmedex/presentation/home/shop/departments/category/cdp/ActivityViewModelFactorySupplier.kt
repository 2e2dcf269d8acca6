/*
 * Supplies the hosting activity's default ViewModel factory, fetched again each time it is
 * invoked.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.cdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySupplier(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Throws if invoked before the fragment is attached to an activity.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
