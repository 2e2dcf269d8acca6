/*
 * Supplies the pieces needed to build an EditPickupViewModel that is scoped to the host activity.
 * EditPickupViewModelFactory constructs the view model from a ShippingInfoUseCase and an
 * AccountUseCase. Three provider functions fetch the activity's ViewModelStore, creation extras
 * and default factory. FunctionObserver turns a plain function into a LiveData Observer whose
 * equality follows the wrapped function.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import ir.EditPickupViewModel
import kotlin.jvm.internal.FunctionAdapter
import td.ShippingInfoUseCase
import ue.AccountUseCase

class EditPickupFragment {
    // Wraps a plain function as an Observer so that it can be compared by its delegate.
    class FunctionObserver(
        private val function: Function1<Any?, Unit>
    ) : Observer<Any?>, FunctionAdapter {
        override val functionDelegate: Function<*>
            get() = function

        override fun equals(other: Any?): Boolean {
            val handleResult: Boolean
            val adaptedFunctionDelegate: Function<*>
            // Any Observer that is also a FunctionAdapter can match, so two different wrappers
            // around the same function compare equal.
            if (other is Observer<*> && other is  FunctionAdapter) {
                adaptedFunctionDelegate = other.functionDelegate

                handleResult = (functionDelegate == adaptedFunctionDelegate)
            } else {
                handleResult = false
            }
            return handleResult
        }

        override fun hashCode(): Int {
            // The hash is taken from the same delegate that equals compares, so objects that are
            // equal also share a hash code.
            return functionDelegate.hashCode()
        }

        override fun onChanged(p0: Any?) {
            function.invoke(p0)
        }
    }

    class EditPickupViewModelFactory(
        private val shippingInfoUseCase: ShippingInfoUseCase,
        private val accountUseCase: AccountUseCase
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is never read, so every call returns a new EditPickupViewModel built from the
         * two stored use cases.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val editPickupViewModel = EditPickupViewModel(shippingInfoUseCase, accountUseCase)
            return editPickupViewModel as T
        }
    }

    class EditPickupDefaultFactoryProvider(
        private val fragment: Fragment
    ) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {
        override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            val defaultViewModelProviderFactory = fragment.requireActivity().defaultViewModelProviderFactory
            return defaultViewModelProviderFactory
        }
    }

    class EditPickupActivityStoreProvider(
        private val fragment: Fragment
    ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            val viewModelStore = fragment.requireActivity().viewModelStore
            return viewModelStore
        }
    }

    class EditPickupCreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val fragment: Fragment
    ) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            // A non-null result from the producer wins. A null producer, or a producer that
            // returns null, falls back to the activity's default creation extras.
            val localExtras = extrasProducer?.invoke()
            return localExtras
                ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
