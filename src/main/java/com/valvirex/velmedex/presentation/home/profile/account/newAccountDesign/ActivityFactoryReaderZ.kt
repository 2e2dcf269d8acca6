/*
 * Gives the default factory of the fragment's activity, fetched anew on every invocation and
 * requiring an attached fragment.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

class ActivityFactoryReaderZ(
    private val fragment: Fragment
) : Function0<Factory> {
  override fun invoke(): Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
