/*
 * Looks up the host activity's default ViewModelProvider factory at call time, throwing through
 * requireActivity if the fragment has no activity.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

class ActivityFactoryProviderQ(
    private val fragment: Fragment
) : Function0<Factory> {
  override fun invoke(): Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
