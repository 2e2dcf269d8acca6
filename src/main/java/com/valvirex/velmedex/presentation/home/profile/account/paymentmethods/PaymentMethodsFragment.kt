package com.valvirex.velmedex.presentation.home.profile.account.paymentmethods

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class PaymentMethodsFragment {
    class FragmentProvider(val fragment: Fragment) : Function0<Fragment> {
        override fun invoke() = fragment
    }

    class ViewModelStoreOwnerProvider(val function: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
        override fun invoke() = function()
    }

    class ViewModelStoreProvider(val viewModelLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke() = viewModelLazy.value.viewModelStore
    }

    /**
     * An explicit function always wins. The owner is only resolved when function is null.
     */
    class CreationExtrasProvider(
        val function: Function0<CreationExtras>?,
        val viewModelLazy: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        // Falls back to the owner's default extras, or to empty extras
        override fun invoke(): CreationExtras = function?.invoke() ?: viewModelLazy.value.let { owner ->
            owner as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached, so invoke only
     * after attach. View models in this store are shared with the activity's other fragments and
     * outlive this one.
     */
    class ActivityViewModelStoreProvider(val fragment: Fragment) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    /**
     * Unlike CreationExtrasProvider, there is no Empty fallback. Without a function, the
     * activity's own defaults are always used.
     */
    class ActivityCreationExtrasProvider(
        val function: Function0<CreationExtras>?,
        val fragment: Fragment
    ) : Function0<CreationExtras> {
        override fun invoke() = function?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

    class ActivityViewModelFactoryProvider(val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
        override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
    }

    internal class NavigateToAddNewCardReference(private val fragment: PaymentMethodsFragment) : Function0<Unit> {
        override fun invoke() = fragment.navigateToAddNewCard()
    }

    internal class ClickCardReference(private val fragment: PaymentMethodsFragment) : Function1<String, Unit> {
        override fun invoke(card: String) {
            fragment.onClickCard(card)
        }
    }
}
