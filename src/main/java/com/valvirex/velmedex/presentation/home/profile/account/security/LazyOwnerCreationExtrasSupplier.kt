/*
 * Picks creation extras from the given producer, else from the lazy owner's defaults, else
 * CreationExtras.Empty.
 */
package com.valvirex.velmedex.presentation.home.profile.account.security

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class LazyOwnerCreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val lazy: Lazy<*>,
) : () -> CreationExtras {
    /**
     * Touching lazy.value creates the owner on the first call, and a non-factory owner yields
     * Empty rather than failing.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
