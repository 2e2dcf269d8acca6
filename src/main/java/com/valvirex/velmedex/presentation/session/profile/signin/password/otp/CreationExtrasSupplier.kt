/*
 * Picks the CreationExtras used to build a ViewModel. It uses the supplied producer's result when
 * the producer exists and returns non-null; otherwise it uses the owner's defaults, and otherwise
 * CreationExtras.Empty.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier
    constructor(function0: (() -> CreationExtras?)?, lazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras?)?
    private val ownerProducer: Lazy<ViewModelStoreOwner>

    init {
        this.extrasProducer = function0
        this.ownerProducer = lazy
    }

    public operator override fun invoke(): CreationExtras {
        val me: (() -> CreationExtras?)? = this.extrasProducer
        if (me != null) {
            val ifNullOrEmpty: CreationExtras? = me.invoke()
            // A producer that returns null counts as no producer, so the owner decides.
            if (ifNullOrEmpty != null) {
                return ifNullOrEmpty
            }
        }
        // Fall back to the owner's default extras, or none
        val owner: ViewModelStoreOwner = this.ownerProducer.value
        // Example: a plain ViewModelStoreOwner without a default factory yields
        // CreationExtras.Empty, even when the producer was set but returned null.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
