/*
 * Returns the host activity's ViewModelStore, so view models kept in it are scoped to that
 * activity.
 */
package com.valvirex.velmedex.presentation.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class HeaderFragmentStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
