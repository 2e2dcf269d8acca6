/*
 * Hands out the host activity's ViewModelStore, so ViewModels resolved through it are scoped to
 * the activity, not the fragment.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreGetterU(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
