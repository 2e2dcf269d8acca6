/*
 * Edits one saved address by hosting the shared address form and passing its result to
 * AddressEditViewModel. The id and the parcelled address come from the arguments; they feed both
 * the view model factory and the form's first fill. Save asks the form to submit, and the form
 * answers through onAddressSelected. Those fields are merged onto the view model's address and
 * sent as an update. Delete goes straight to the view model, and either request closes the parent
 * sheet when the state becomes Loading.
 */
package com.valvirex.velmedex.presentation.home.profile.account.address.edit

import account.data.AccountRepositoryImpl
import account.data2.AccountMapper
import address.api.ShippingAddressMapper
import address.api.ShippingAddressRepository
import addresses.DeleteShippingAddressUseCase
import addresses.ShippingAddressApi
import addresses.ShippingAddressClient
import addresses.UpdateAddressUseCase
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.session.AccountSessionCoordinator
import app.auth.signin.SessionManager
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.home.profile.account.address.form.FormAddressFragment
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import listeners.AddressFormListener
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import session.AccountSessionHelper

/**
 * The edit-address form (in EditAddressBottomSheetFragment): the address form (FormAddressFragment) filled with the
 * saved address (arguments "addressId" and "address"); Save checks the address and sends the changes and Delete removes the address, both through AddressEditViewModel and
 * shipping_addresses/v1. Once the server has taken either, the sheet closes.
 */
class AddressEditFragment : Fragment(R.layout.fragment_address_edit_form), AddressFormListener {

    /**
     * Assigned in onViewCreated; onLoadingChanged uses it to block Save while the form is busy.
     */
    private lateinit var save: Button

    /**
     * requireArguments throws when the fragment has no arguments. A missing id becomes "" and a
     * missing address becomes null.
     */
    private val viewModel: AddressEditViewModel by viewModels {
        val args = requireArguments()
        Factory(
            requireContext(),
            args.getString(EditAddressBottomSheetFragment.ADDRESS_ID_KEY).orEmpty(),
            BundleCompat.getParcelable(args, EditAddressBottomSheetFragment.ADDRESS_KEY, FormAddress::class.java),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The address form, filled with the saved address; a restored form keeps what was typed.
        if (childFragmentManager.findFragmentById(R.id.form_address_container) == null) {
            // The same argument is read here and by the factory, so the form and the view model
            // start from one address.
            val address = BundleCompat.getParcelable(requireArguments(), EditAddressBottomSheetFragment.ADDRESS_KEY, FormAddress::class.java)
            childFragmentManager.beginTransaction()
                .replace(R.id.form_address_container, FormAddressFragment.newInstance(address, null))
                .commitNow()
        }
        save = view.findViewById(R.id.button_address_save)
        // The cast expects the container to hold the FormAddressFragment added above.
        save.setOnClickListener {
            (childFragmentManager.findFragmentById(R.id.form_address_container) as FormAddressFragment).submitForm()
        }
        // Delete bypasses the form, so it does not wait for the form's address check.
        view.findViewById<Button>(R.id.button_address_delete).setOnClickListener { viewModel.deleteAddress() }
        // The view model reports a request the server took as UiState.Loading.
        viewModel.getUiState().observe(viewLifecycleOwner) { state ->
            if (state == AddressEditViewModel.UiState.Loading) (parentFragment as? DialogFragment)?.dismiss()
        }
    }

    /** The checked address from the form replaces the saved one's fields. */
    override fun onAddressSelected(formAddress: FormAddress) {
        // Only the listed fields come from the form; every other field is kept from the view
        // model's address. If the view model has none yet, FormAddress() defaults fill those other
        // fields. Example: changing only the city sends the new city with the form's other field
        // values.
        val original = viewModel.formAddress.value ?: FormAddress()
        viewModel.updateAddress(
            original.copy(
                firstName = formAddress.firstName,
                lastName = formAddress.lastName,
                addressLine1 = formAddress.addressLine1,
                addressLine2 = formAddress.addressLine2,
                city = formAddress.city,
                state = formAddress.state,
                zipCode = formAddress.zipCode,
                dayPhone = formAddress.dayPhone,
                addressVerifiedStatus = formAddress.addressVerifiedStatus,
            )
        )
    }

    /**
     * Save is disabled while the form reports loading and enabled again once it stops.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        save.isEnabled = !isLoading
    }

    /** AddressEditViewModel over the app's address client (VelmedexConfig's Retrofit) and the stored account. */
    private class Factory(
        private val context: Context,
        private val addressId: String,
        private val address: FormAddress?,
    ) : ViewModelProvider.Factory {
        /**
         * Builds new dependencies on each call. One repository serves both the update and the
         * delete use cases.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val app = context.applicationContext
            val api = VelmedexConfig.getOrCreate(app).retrofit.create(ShippingAddressApi::class.java)
            val addresses = ShippingAddressRepository(ShippingAddressClient(api), ShippingAddressMapper())
            val accounts = AccountSessionCoordinator(
                AccountRepositoryImpl(account.data2.AccountRepository(VelmedexDatabase.getDatabase(app), AccountMapper())),
                AccountSessionHelper(SessionManager().apply { initialize(app, AuthenticationEnvironment.Staging) }),
            )
            // The cast is unchecked: AddressEditViewModel is returned whatever modelClass asks
            // for.
            @Suppress("UNCHECKED_CAST")
            return AddressEditViewModel(
                addressId,
                address,
                UpdateAddressUseCase(addresses),
                DeleteShippingAddressUseCase(addresses),
                accountUseCase = accounts,
            ) as T
        }
    }
}
