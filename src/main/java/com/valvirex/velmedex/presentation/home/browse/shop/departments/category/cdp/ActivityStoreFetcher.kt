/*
 * Returns the host activity's ViewModelStore when invoked, so ViewModels kept there are shared at
 * activity scope.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreFetcher(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
