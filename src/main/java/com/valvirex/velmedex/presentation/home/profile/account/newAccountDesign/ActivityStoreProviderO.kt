/*
 * Supplies the ViewModelStore of the fragment's activity, so stored ViewModels outlive the
 * fragment and follow the activity's lifetime.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProviderO(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
