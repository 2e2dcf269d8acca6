/*
 * Returns the activity-level default ViewModel factory for the held fragment, resolved only when
 * invoked.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

@Suppress("unused")
private class ActivityFactoryGetterAlt(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Calling this before the fragment is attached, or after it detaches, makes
        // requireActivity throw.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
