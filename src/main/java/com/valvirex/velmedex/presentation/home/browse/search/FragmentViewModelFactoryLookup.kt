/*
 * Returns the host activity's default ViewModelProvider.Factory, resolved each time it is invoked.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class FragmentViewModelFactoryLookup(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory>{
    override fun invoke(): ViewModelProvider.Factory {
        // Requires the fragment to be attached, or requireActivity throws IllegalStateException.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
