/*
 * Produces ViewModel creation extras: the custom provider's result when present, else the host
 * activity's default extras, read at call time.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProviderP(
    private val extrasProvider: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras = extrasProvider?.invoke() ?: fragment.requireActivity()
      .defaultViewModelCreationExtras
}
