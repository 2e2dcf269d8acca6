package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyOwnerStoreProviderG(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
  /**
   * The store is read from the lazy owner on each call.
   */
  override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
