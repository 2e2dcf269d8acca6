/*
 * Returns the host activity's default ViewModelProvider.Factory, looked up from the fragment each
 * time it is invoked.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the host activity's default ViewModelProvider.Factory.
 */
class FragmentViewModelFactoryGetter(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity makes this throw when called before the fragment is attached or after it is
     * detached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
