/*
 * Looks up the host activity's ViewModelStore on each call, scoping stored ViewModels to the
 * activity.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

@Suppress("unused")
private class ActivityStoreGetterSecondary(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Fails with IllegalStateException when the fragment has no attached activity.
        return fragment.requireActivity().viewModelStore
    }
}
