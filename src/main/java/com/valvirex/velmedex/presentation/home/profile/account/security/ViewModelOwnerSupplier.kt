/*
 * Casts whatever the producer returns to ViewModelStoreOwner, and the cast throws on a null result
 * or a non-owner.
 */
package com.valvirex.velmedex.presentation.home.profile.account.security

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerSupplier(
    private val producer: () -> Any?,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer.invoke() as ViewModelStoreOwner
}
