/*
 * Hands out the host activity's default ViewModel factory, so view models get built at activity
 * scope.
 */
package com.valvirex.velmedex.presentation.home.profile.account

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class AccountFragmentActivityFactoryFour(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Reads the activity on each call and throws if the fragment is detached.
     */
    override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
