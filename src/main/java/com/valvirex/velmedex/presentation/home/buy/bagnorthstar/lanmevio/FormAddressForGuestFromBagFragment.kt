/*
 * Supplies what a ViewModelLazy needs to scope a view model to the host activity: its
 * ViewModelStore, its default factory and its default creation extras. Each is read from
 * requireActivity() when invoked, so the activity must be attached when the view model is first
 * used. Email edits reach AddressFormViewModel.onEmailChanged only once each change is complete,
 * and the before-change and during-change callbacks do nothing.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.lanmevio

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import com.valvirex.velmedex.presentation.home.profile.account.address.form.AddressFormViewModel

class FormAddressForGuestFromBagFragment {

    /**
     * The producer's extras are used when there is a producer; with a null producer, the
     * activity's default creation extras are used.
     */
    class CreationExtrasProvider(val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : Function0<CreationExtras> {

        override fun invoke(): CreationExtras {
            return extrasProducer?.invoke() ?: fragment.requireActivity()
                .defaultViewModelCreationExtras
        }

    }

    class ActivityViewModelStoreProvider2(private val fragment: Fragment) : Function0<ViewModelStore> {

        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }

    }

    class ViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {

        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }

    }

    private class EmailTextWatcher(private val fragment: FormAddressForGuestFromBagFragment) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            EmailTextChangeReference(fragment.viewModel).invoke(s)
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    private class EmailTextChangeReference(private val viewModel: AddressFormViewModel) : Function1<CharSequence?, Unit> {

        override fun invoke(text: CharSequence?) {
            viewModel.onEmailChanged(text)
        }
    }
}
