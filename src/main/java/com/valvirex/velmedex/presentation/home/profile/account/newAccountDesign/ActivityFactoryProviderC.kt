/*
 * Hands out the activity's default ViewModel factory, so ViewModels it builds use activity-level
 * defaults; requireActivity throws when detached.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

class ActivityFactoryProviderC(
    private val fragment: Fragment
) : Function0<Factory> {
  override fun invoke(): Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
