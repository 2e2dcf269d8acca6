/*
 * Resolves the owning activity's ViewModelStore when invoked, for activity-scoped view models.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider2(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Invoke only while the fragment is attached, or requireActivity throws.
        return this.fragment.requireActivity().viewModelStore
    }
}
