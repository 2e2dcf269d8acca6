/*
 * Returns the host activity's ViewModelStore, giving view models activity-wide lifetime and
 * sharing.
 */
package com.valvirex.velmedex.presentation.home.profile.account

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class AccountFragmentActivityStoreTwo(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Requires an attached activity at call time.
     */
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
