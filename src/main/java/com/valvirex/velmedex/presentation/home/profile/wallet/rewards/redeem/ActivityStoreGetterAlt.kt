/*
 * Gives the fragment's host-activity ViewModelStore, so ViewModels kept there are shared across
 * that activity.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

@Suppress("unused")
private class ActivityStoreGetterAlt(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // requireActivity throws if the fragment is detached when this is invoked.
        return fragment.requireActivity().viewModelStore
    }
}
