/*
 * Resolves creation extras lazily on each call, using the given provider first and the fragment's
 * activity defaults when the provider is null.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasSupplierS(
    private val extrasProvider: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras = extrasProvider?.invoke() ?: fragment.requireActivity()
      .defaultViewModelCreationExtras
}
