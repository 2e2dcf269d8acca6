/*
 * Invokes ownerProducer on every call and narrows its result to ViewModelStoreOwner; a null or
 * unrelated result raises ClassCastException.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.neworder

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProviderLambda(
    private val ownerProducer: () -> Any
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as? ViewModelStoreOwner ?: throw ClassCastException()
    }
}
