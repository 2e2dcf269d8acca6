/*
 * Returns the ViewModelStore of the fragment's host activity for activity scoping; requireActivity
 * throws IllegalStateException when no activity is attached.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
