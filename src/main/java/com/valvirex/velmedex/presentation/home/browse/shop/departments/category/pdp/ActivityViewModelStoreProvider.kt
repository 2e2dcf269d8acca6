/*
 * Returns the host activity's ViewModelStore, not the fragment's own, so view models fetched
 * through it live at activity scope.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
