/*
 * Resolves creation extras: a non-null result from the optional provider wins; otherwise it uses
 * the lazily resolved owner's default extras.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LazyOwnerExtrasProviderH(
    private val extrasProvider: Function0<CreationExtras>?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val customExtras = extrasProvider?.invoke()
    if (customExtras != null) return customExtras
    // The lazy owner is resolved only after the custom provider gave null.
    val storeOwner = owner.value
    // Owners without a default factory yield CreationExtras.Empty.
    return (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
        CreationExtras.Empty
  }
}
