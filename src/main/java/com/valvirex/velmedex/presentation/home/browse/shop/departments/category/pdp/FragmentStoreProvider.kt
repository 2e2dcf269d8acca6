/*
 * Gives the host activity's ViewModelStore, so view models obtained through it are shared at
 * activity scope.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
