/*
 * Supplies the CreationExtras for building a ViewModel. A producer passed in by the caller takes
 * priority; otherwise the extras come from the lazily resolved owner.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.writereview

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<*>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: run {
            // Reading ownerLazy.value resolves the owner only when extras are first requested. A
            // non-owner value throws ClassCastException.
            val owner = (ownerLazy.value as ViewModelStoreOwner)
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
}
