/*
 * Returns the host activity's default ViewModel factory on each call, so it must run while the
 * fragment is attached.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

class ActivityFactoryGetterW(
    private val fragment: Fragment
) : Function0<Factory> {
  override fun invoke(): Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
