/*
 * Returns the default ViewModelProvider.Factory of the fragment's host activity whenever invoked.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryLookupAlt(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory>{
    override fun invoke(): ViewModelProvider.Factory {
        // Requires an attached fragment; requireActivity throws IllegalStateException otherwise.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
