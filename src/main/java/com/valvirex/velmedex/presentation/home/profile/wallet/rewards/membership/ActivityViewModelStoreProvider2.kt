/*
 * Returns the activity's store on demand, so view models are shared activity-wide, not
 * fragment-scoped.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// Supplies the ViewModelStore of the fragment's activity
class ActivityViewModelStoreProvider2(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Requires an attached fragment.
        return fragment.requireActivity().viewModelStore
    }
}
