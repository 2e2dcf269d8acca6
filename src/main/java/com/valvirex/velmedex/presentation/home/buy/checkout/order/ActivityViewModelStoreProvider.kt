package com.valvirex.velmedex.presentation.home.buy.checkout.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Returns the view model store of the fragment's activity
 */
class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws IllegalStateException when the fragment is not attached to an activity.
        return fragment.requireActivity().viewModelStore
    }
}
