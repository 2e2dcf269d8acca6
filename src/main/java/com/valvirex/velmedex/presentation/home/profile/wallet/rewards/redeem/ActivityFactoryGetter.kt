/*
 * Supplies the host activity's default ViewModel factory for the wrapped fragment, looked up on
 * each call rather than when constructed.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

@Suppress("unused")
private class ActivityFactoryGetter(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity at call time.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
