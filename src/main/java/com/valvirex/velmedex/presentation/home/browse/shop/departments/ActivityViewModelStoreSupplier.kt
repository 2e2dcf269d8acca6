/*
 * Supplies the hosting activity's ViewModelStore when invoked; requireActivity throws unless the
 * fragment is attached at that point.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
