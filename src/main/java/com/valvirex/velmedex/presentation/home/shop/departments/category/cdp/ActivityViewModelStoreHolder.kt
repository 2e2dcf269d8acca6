/*
 * Returns the host activity's ViewModelStore, so view models live at activity scope.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.cdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreHolder(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Throws when called before attach.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
