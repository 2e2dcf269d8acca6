package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LazyOwnerExtrasProviderL(
    private val extrasProvider: Function0<CreationExtras>?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    // A non-null provider result is returned as is, skipping the owner entirely.
    val custom_extras = extrasProvider?.invoke()
    if (custom_extras != null) return custom_extras
    val owner_1 = owner.value
    // Falls back to CreationExtras.Empty when the owner has no default factory, rather than
    // throwing.
    return (owner_1 as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
        CreationExtras.Empty
  }
}
