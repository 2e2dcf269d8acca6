/*
 * Returns the host activity's default ViewModelProvider.Factory each time it is invoked, reading
 * the fragment only at call time.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryLookup(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory>{
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment has no attached activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
