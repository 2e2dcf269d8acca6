/*
 * Picks creation extras from the custom provider first; on null it falls back to the lazy owner's
 * default extras.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LazyOwnerExtrasProviderL(
    private val extrasProvider: Function0<CreationExtras>?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val customExtras = extrasProvider?.invoke()
    if (customExtras != null) return customExtras
    // Touching owner.value is deferred until no custom extras exist.
    val storeOwner = owner.value
    // An owner lacking HasDefaultViewModelProviderFactory gets CreationExtras.Empty instead of
    // failing.
    return (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
        CreationExtras.Empty
  }
}
