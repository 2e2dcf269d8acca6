/*
 * Gives the activity-owned ViewModelStore for the fragment, looked up when invoked; a detached
 * fragment makes requireActivity throw.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreSupplierR(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
