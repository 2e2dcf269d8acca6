/*
 * Hands out the host activity's ViewModelStore, so view models resolved through it are scoped to
 * that activity.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreSupplier(private val fragment: Fragment)
        : () -> ViewModelStore {
    /**
     * Throws if the fragment is not attached when invoked.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
