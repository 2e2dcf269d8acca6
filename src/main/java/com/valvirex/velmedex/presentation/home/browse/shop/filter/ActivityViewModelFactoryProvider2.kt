/*
 * Supplies the activity's default view model factory when a factory is requested, which is only
 * valid while the fragment is attached to an activity.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
