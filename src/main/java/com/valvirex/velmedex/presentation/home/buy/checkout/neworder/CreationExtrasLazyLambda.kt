/*
 * Produces CreationExtras in three tiers: the given producer if present, then the lazily resolved
 * owner's defaults if it implements HasDefaultViewModelProviderFactory, and finally
 * CreationExtras.Empty.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.neworder

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

internal class CreationExtrasLazyLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<*>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = this.extrasProducer
        // Reading ownerLazy.value here may be what first initializes the owner, and an owner of
        // any other type falls through to Empty.
        return extrasProducer?.invoke() ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    }
}
