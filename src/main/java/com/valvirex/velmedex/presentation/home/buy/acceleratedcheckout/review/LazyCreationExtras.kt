/*
 * Produces creation extras, preferring the producer's result; only when there is no producer does
 * it read the lazy owner, so the owner is resolved no earlier than that fallback.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class LazyCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // Falls back to the owner's default extras, or to empty extras when it has none
        val owner: ViewModelStoreOwner = ownerDelegate.value
        // The as? cast yields null rather than throwing for an owner that lacks a default factory,
        // which selects the empty branch below.
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        return if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
