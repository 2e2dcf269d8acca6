/*
 * Picks creation extras for a lazily created owner: the caller's producer first, then the owner's
 * default extras, then an empty set.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class LazyOwnerExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerProducer: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras?>(0), Function0<CreationExtras?> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // Touching value here may build the owner, so this step runs only when the producer gave
        // nothing.
        val owner: ViewModelStoreOwner? = ownerProducer.value
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        // The safe cast leaves owners lacking a default factory with CreationExtras.Empty instead
        // of failing.
        return factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
