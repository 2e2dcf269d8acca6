/*
 * Supplies the host activity's defaultViewModelProviderFactory, resolved when invoked; calling it
 * before attachment throws from requireActivity.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

class ActivityFactorySupplierT(
    private val fragment: Fragment
) : Function0<Factory> {
  override fun invoke(): Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
