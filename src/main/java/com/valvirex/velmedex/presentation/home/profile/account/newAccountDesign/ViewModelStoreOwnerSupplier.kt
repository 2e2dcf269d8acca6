/*
 * Returns whatever the wrapped provider yields at call time, with no caching of the owner.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(
    private val provider: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner = provider.invoke()
}
