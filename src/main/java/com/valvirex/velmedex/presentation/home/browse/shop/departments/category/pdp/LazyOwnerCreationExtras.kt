/*
 * Prefers the extras from the given producer. If the producer is absent or returns null, it reads
 * the lazy owner, creating it on first use, and takes that owner's default creation extras. An
 * owner without default extras gets CreationExtras.Empty.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class LazyOwnerCreationExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val lazy: Lazy<Any>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: lazy.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
}
