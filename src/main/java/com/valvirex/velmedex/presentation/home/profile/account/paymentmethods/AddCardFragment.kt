package com.valvirex.velmedex.presentation.home.profile.account.paymentmethods

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Every provider here is invoked lazily, so the fragment is only touched when a view model or the
 * arguments are first needed.
 */
class AddCardFragment {
    class FragmentProvider(val fragment: Fragment) : Function0<Fragment> {
        override fun invoke() = fragment
    }

    class ViewModelStoreOwnerProvider(val function: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
        override fun invoke() = function()
    }

    /**
     * viewModelStore is read on every invoke rather than held, so it always reflects the owner
     * that viewModelLazy yields.
     */
    class ViewModelStoreProvider(val viewModelLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke() = viewModelLazy.value.viewModelStore
    }

    class CreationExtrasProvider(
        val function: Function0<CreationExtras>?,
        val viewModelLazy: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        // Falls back to the owner's default extras, or to empty extras
        override fun invoke(): CreationExtras = function?.invoke() ?: viewModelLazy.value.let { owner ->
            owner as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }

    class ArgumentsProvider(val fragment: Fragment) : Function0<Bundle> {
        /**
         * Throws rather than returning an empty Bundle, so a fragment started without arguments
         * fails on first access.
         */
        override fun invoke() = fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
