/*
 * Returns the default ViewModel factory of the fragment's host activity for activity-scoped
 * ViewModels.
 */
package com.valvirex.velmedex.presentation.store.selector

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySupplier(private val fragment: Fragment): Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // The activity is looked up anew on each call, and requireActivity throws if the fragment
        // is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
