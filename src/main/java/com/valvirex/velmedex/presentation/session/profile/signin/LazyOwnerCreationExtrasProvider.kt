/*
 * Chooses CreationExtras: the supplied producer's result if there is one, else the lazily resolved
 * owner's default extras, else CreationExtras.Empty.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class LazyOwnerCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // An owner that does not implement HasDefaultViewModelProviderFactory fails the safe cast
        // and gets Empty.
        return extrasProducer?.invoke()
            ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
