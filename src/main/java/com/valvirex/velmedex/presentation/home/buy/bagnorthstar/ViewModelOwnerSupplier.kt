/*
 * Calls the wrapped producer afresh on each invoke and returns its ViewModelStoreOwner without
 * keeping it.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerSupplier(
    private val ownerProducer: (() -> ViewModelStoreOwner)
) : (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
