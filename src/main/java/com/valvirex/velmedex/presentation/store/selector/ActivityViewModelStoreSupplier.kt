/*
 * Returns the activity's ViewModelStore, so ViewModels are shared across the activity's fragments.
 */
package com.valvirex.velmedex.presentation.store.selector

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplier(private val fragment: Fragment): Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // requireActivity throws if no activity is attached.
        return fragment.requireActivity().viewModelStore
    }
}
