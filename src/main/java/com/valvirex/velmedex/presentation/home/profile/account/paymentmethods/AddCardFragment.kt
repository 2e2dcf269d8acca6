/*
 * Hosts the add-card screen. A card-entry child fragment sits in a container, and when it reports
 * a submitted card, this fragment reads the billing address fields from its own layout. The card
 * and the address both go into a PaymentFormViewModel, built by a local factory from registry use
 * cases, and then reloadAndReset is called. The screen pops itself off the back stack when the
 * view model's cardNumber emits, and it shows an error line when errorEvents emits. The nested
 * Function0 classes wrap a fragment, a store owner, its store, creation extras or arguments as
 * providers that are evaluated only when invoked.
 */
package com.valvirex.velmedex.presentation.home.profile.account.paymentmethods

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.di.ServiceLocator2
import app.di.UseCaseRegistry
import app.payment.mapping.PaymentCardMapper
import app.profile.payment.PaymentFormViewModel
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormPaymentCard
import com.valvirex.velmedex.presentation.home.profile.account.paymentcard.FormPaymentCardFragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class AddCardFragment : Fragment(R.layout.fragment_add_card), FormPaymentCardFragment.PaymentCardListener {

    /**
     * Built lazily on first access and scoped to this fragment. The factory ignores modelClass and
     * always returns a PaymentFormViewModel, so the unchecked cast holds only for that type.
     */
    private val viewModel: PaymentFormViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PaymentFormViewModel(
                UseCaseRegistry.paymentMethodUseCase,
                UseCaseRegistry.valueCenterFlagUseCase,
                PaymentCardMapper(CardValidatorImpl()),
                UseCaseRegistry.creditCardVaultEntriesUseCase,
                ServiceLocator2.getProfileFlags(),
                UseCaseRegistry.accountUseCase,
            ) as T
        }
    }

    /**
     * Save: the card form (FormPaymentCardFragment) checks the card; a valid card and its billing address go to the
     * form view model, which looks the number up in the vault and saves the card with the vault's token; the
     * screen closes once the card is saved.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child is added only when the container is empty, because after recreation the
        // fragment manager restores it and replacing it would discard the restored form. commitNow
        // attaches it before this method continues.
        if (childFragmentManager.findFragmentById(R.id.payment_card_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.payment_card_container, FormPaymentCardFragment.newInstance(SCREEN_NAME, true))
                .commitNow()
        }
        val error = view.findViewById<TextView>(R.id.text_add_card_error)
        view.findViewById<View>(R.id.button_save_card).setOnClickListener {
            // Each save tap hides the previous error, which reappears only if errorEvents emits
            // again.
            error.visibility = View.GONE
            (childFragmentManager.findFragmentById(R.id.payment_card_container) as FormPaymentCardFragment).resetForm()
        }
        // Any emission closes the screen, whatever its value. Both observers follow the view
        // lifecycle, so they are dropped when the view is destroyed.
        viewModel.cardNumber.observe(viewLifecycleOwner) { findNavController().popBackStack() }
        viewModel.errorEvents.observe(viewLifecycleOwner) { error.visibility = View.VISIBLE }
    }

    override fun onPaymentCardSubmitted(formPaymentCard: FormPaymentCard) {
        val view = requireView()
        // Reads a field from this fragment's view and trims it, so "  Main St " becomes "Main St".
        fun text(id: Int) = view.findViewById<EditText>(id).text.toString().trim()
        viewModel.setFormPaymentCard(formPaymentCard)
        viewModel.setFormAddress(
            FormAddress(
                firstName = text(R.id.input_first_name),
                lastName = text(R.id.input_last_name),
                addressLine1 = text(R.id.input_address_line1),
                city = text(R.id.input_city),
                state = text(R.id.input_state),
                zipCode = text(R.id.input_zip_code),
                dayPhone = text(R.id.input_phone),
            )
        )
        // Called only after both the card and the address have been set on the view model.
        viewModel.reloadAndReset()
    }

    class FragmentProvider(val fragment: Fragment) : Function0<Fragment> {
        override fun invoke() = fragment
    }

    class ViewModelStoreOwnerProvider(val function: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
        override fun invoke() = function()
    }

    /**
     * The owner is resolved only when the store is requested, not when the provider is built.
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
         * Throws IllegalStateException when the fragment has no arguments, instead of returning
         * null.
         */
        override fun invoke() = fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }

    private companion object {
        /**
         * Passed to the card form, together with true, when the form is created.
         */
        const val SCREEN_NAME = "Profile - Add Card"
    }
}
