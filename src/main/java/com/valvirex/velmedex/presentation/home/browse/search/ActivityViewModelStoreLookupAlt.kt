/*
 * Returns the ViewModelStore of the activity hosting the fragment, so its ViewModels are scoped to
 * that activity.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreLookupAlt(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore>{
    override fun invoke(): ViewModelStore {
        // Requires an attached fragment.
        return fragment.requireActivity().viewModelStore
    }
}
