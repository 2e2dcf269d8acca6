package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.writereview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the given extras, else the owner's defaults, else empty extras
internal class CreationExtrasSupplier(
    private val provider: (() -> CreationExtras)?,
    private val lazyOwner: Lazy<*>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Explicit extras win. An owner without a default factory gets CreationExtras.Empty, never
        // null.
        return provider?.invoke() ?: (
                (lazyOwner.value as ViewModelStoreOwner).let { owner ->
                    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                } ?: CreationExtras.Empty
                )
    }
}
