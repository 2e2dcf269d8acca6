/*
 * Returns the attached activity's default ViewModelProvider.Factory on each call; throws
 * IllegalStateException via requireActivity if detached.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentFactoryProviderB(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
