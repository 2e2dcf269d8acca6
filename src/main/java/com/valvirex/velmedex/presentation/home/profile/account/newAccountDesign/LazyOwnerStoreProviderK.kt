package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyOwnerStoreProviderK(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
  /**
   * Each call fetches the store again from the lazy owner.
   */
  override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
