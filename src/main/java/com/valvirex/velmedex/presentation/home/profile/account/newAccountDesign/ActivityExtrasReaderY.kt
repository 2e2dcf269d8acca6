/*
 * Returns the supplied extras provider's value or, with no provider, the host activity's default
 * creation extras; detached fragments make requireActivity throw.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasReaderY(
    private val extrasProvider: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras = extrasProvider?.invoke() ?: fragment.requireActivity()
      .defaultViewModelCreationExtras
}
