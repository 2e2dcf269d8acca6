/*
 * Casts the producer's result to ViewModelStoreOwner on each call, throwing ClassCastException
 * when it is null or another type.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.neworder

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerLambda(
    private val ownerProducer: Function0<Any>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as? ViewModelStoreOwner ?: throw ClassCastException()
    }
}
