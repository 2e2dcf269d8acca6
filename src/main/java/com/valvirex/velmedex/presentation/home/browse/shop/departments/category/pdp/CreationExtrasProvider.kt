/*
 * Yields CreationExtras for view model creation: the supplied function's result wins when present,
 * otherwise the owner's default extras, otherwise the empty set.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val function: (() -> CreationExtras)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val creationExtras = function?.invoke()
        // The lazy owner is resolved only when the function is absent or returns null, so on the
        // common path it is never created.
        return creationExtras ?: run {
            val obj = lazy.value
            val hasDefaultViewModelProviderFactory =
                obj as? HasDefaultViewModelProviderFactory
            if (hasDefaultViewModelProviderFactory != null) {
                hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
