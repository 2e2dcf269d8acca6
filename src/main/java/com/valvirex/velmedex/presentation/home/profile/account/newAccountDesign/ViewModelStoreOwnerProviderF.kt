/*
 * Delegates to the wrapped provider on each call, so the owner is looked up anew every time.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProviderF(
    private val provider: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner = provider.invoke()
}
