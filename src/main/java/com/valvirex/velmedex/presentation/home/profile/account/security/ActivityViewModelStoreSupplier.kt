/*
 * Hands out the host activity's ViewModelStore, so ViewModels obtained through it live in the
 * activity's scope rather than the fragment's.
 */
package com.valvirex.velmedex.presentation.home.profile.account.security

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplier(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
