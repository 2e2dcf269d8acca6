/*
 * Resolves creation extras lazily: a non-null producer result wins, otherwise the owner's defaults
 * are used.
 */
package com.valvirex.velmedex.presentation.session.profile.register

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(val creationExtrasProducer: (() -> CreationExtras?)?, val ownerProducer: Lazy<*>) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = creationExtrasProducer?.invoke()
        return if (extras != null) extras else {
            // Reading the lazy value may create the owner, and the cast throws if it is not a
            // ViewModelStoreOwner.
            val owner = ownerProducer.value as ViewModelStoreOwner
            val factoryOwner = owner as? HasDefaultViewModelProviderFactory
            // Owners without a default factory yield empty extras.
            if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
        }
    }
}
