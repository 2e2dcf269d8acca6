/*
 * Yields creation extras from the optional provider when it is set, otherwise from the activity
 * hosting the fragment, which must be attached.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProviderB(
    private val extrasProvider: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras = extrasProvider?.invoke() ?: fragment.requireActivity()
      .defaultViewModelCreationExtras
}
