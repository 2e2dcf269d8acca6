/*
 * Links the callbacks of a web-view sign-in screen to the fragment and supplies the parts that an
 * activity-scoped view model lookup needs. Four handlers forward sign-in URLs, loader state,
 * signed-in state and registration events to the fragment. The three provider classes take the
 * factory, the store and the creation extras from the hosting activity, so the resolved view model
 * is shared with that activity. Each provider calls requireActivity when invoked, so it may run
 * only while the fragment is attached. ObserverAdapter turns a function into a LiveData Observer.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.guest

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import shared.SessionSharedViewModel
import com.valvirex.velmedex.domain.session.shared.signin.model.SignInUrl
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class GuestWebViewSignInFragment {
    private class LoadUrlHandler(private val fragment: GuestWebViewSignInFragment) : (SignInUrl) -> Unit {
        override fun invoke(p1: SignInUrl) = fragment.onLoadUrl(p1)
    }

    private class LoaderHandler(private val fragment: GuestWebViewSignInFragment) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) = fragment.onDisplayLoader(p1)
    }

    /**
     * Forwards the signed-in flag to onSignedIn.
     */
    private class SignedInHandler(private val fragment: GuestWebViewSignInFragment) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) = fragment.onSignedIn(p1)
    }

    /**
     * Forwards each SessionSharedViewModel registration event to onRegistrationEvent.
     */
    private class RegistrationEventHandler(private val fragment: GuestWebViewSignInFragment) : (SessionSharedViewModel.RegistrationEvent) -> Unit {
        override fun invoke(p1: SessionSharedViewModel.RegistrationEvent) = fragment.onRegistrationEvent(p1)
    }

    class ViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
    }

    class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }

    /**
     * A supplied producer always decides the extras. The activity defaults are used only when the
     * producer is null.
     */
    class CreationExtrasProvider(private val producer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
        override fun invoke(): CreationExtras = producer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

    // Observer backed by a function; equality follows the wrapped function.
    private class ObserverAdapter<T>(private val callback: (T?) -> Unit) : Observer<T?>, FunctionAdapter {
        /**
         * Null values reach the callback unchanged.
         */
        override fun onChanged(value: T?) = callback(value)
        override fun getFunctionDelegate(): Function<*> = callback

        /**
         * Two adapters around the same function compare equal, so any lookup that uses equality
         * treats them as one observer.
         */
        override fun equals(other: Any?): Boolean =
            if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

        /**
         * Hashes the same delegate that equals compares, keeping the two consistent.
         */
        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }
}
