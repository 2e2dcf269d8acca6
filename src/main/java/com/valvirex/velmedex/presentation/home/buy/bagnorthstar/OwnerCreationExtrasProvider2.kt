package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val lazyOwner: Lazy<*>
) : (() -> CreationExtras) {
    /**
     * lazyOwner is read only when extrasProducer is null, so a supplied producer never touches it.
     * Extras are rebuilt on every call.
     */
    override fun invoke(): CreationExtras {
        // Falls back to the owner's default extras, or empty extras if the owner provides none
        return extrasProducer?.invoke()
            ?: lazyOwner.value.let { owner ->
                when (owner) {
                    is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                    else -> CreationExtras.Empty
                }
            }
    }
}
