/*
 * Returns the host activity's ViewModelStore, so view models resolved through it are held at
 * activity scope.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore1(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
