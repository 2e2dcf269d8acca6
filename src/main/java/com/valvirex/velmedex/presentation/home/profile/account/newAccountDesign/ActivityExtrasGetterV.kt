/*
 * Supplies ViewModel creation extras, preferring the caller's provider and falling back to the
 * host activity's defaults; requireActivity throws if the fragment is detached.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasGetterV(
    private val extrasProvider: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras = extrasProvider?.invoke() ?: fragment.requireActivity()
      .defaultViewModelCreationExtras
}
