/*
 * Calls the producer and casts its result to ViewModelStoreOwner, throwing ClassCastException when
 * it is not one.
 */
package com.valvirex.velmedex.presentation.home.profile.account.security

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val producer: () -> Any,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer() as ViewModelStoreOwner
}
