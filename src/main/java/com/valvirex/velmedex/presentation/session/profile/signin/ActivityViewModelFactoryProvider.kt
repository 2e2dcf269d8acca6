/*
 * Hands out the host activity's default ViewModel factory on demand, so activity-scoped ViewModels
 * are built with it.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
