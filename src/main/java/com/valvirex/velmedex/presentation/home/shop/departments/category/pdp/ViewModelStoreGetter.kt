/*
 * Supplies the host activity's ViewModelStore, so view models stay activity-scoped;
 * requireActivity throws IllegalStateException if the fragment is detached.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
