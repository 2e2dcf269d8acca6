/*
 * Resolves the activity's factory lazily, on every invocation rather than at construction.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// Supplies the default ViewModelProvider.Factory of the fragment's activity
class ActivityViewModelFactoryProvider2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Call only while the fragment is attached, because requireActivity throws
        // IllegalStateException otherwise.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
