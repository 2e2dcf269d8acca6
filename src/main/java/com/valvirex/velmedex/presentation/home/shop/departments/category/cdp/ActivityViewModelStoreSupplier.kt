/*
 * Supplies the host activity's ViewModelStore, looked up on each call.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.cdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Fails if the fragment has no activity yet.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
