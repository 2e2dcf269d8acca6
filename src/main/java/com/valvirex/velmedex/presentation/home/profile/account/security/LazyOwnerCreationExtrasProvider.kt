/*
 * Resolves creation extras in order: the explicit producer, then the lazily resolved owner's
 * defaults, then CreationExtras.Empty.
 */
package com.valvirex.velmedex.presentation.home.profile.account.security

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class LazyOwnerCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val lazy: Lazy<*>,
) : () -> CreationExtras {
    /**
     * Reading lazy.value forces the owner to initialise, and an owner without a default factory
     * falls through to Empty.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
