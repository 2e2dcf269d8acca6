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
import android.widget.EditText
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
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import session.AccountSessionHelper

/**
 * The edit-address form (in EditAddressBottomSheetFragment): filled with the saved address (arguments "addressId" and
 * "address"); Save sends the changes and Delete removes the address, both through AddressEditViewModel and
 * shipping_addresses/v1. Once the server has taken either, the sheet closes.
 */
class AddressEditFragment : Fragment(R.layout.fragment_address_edit) {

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
        viewModel.formAddress.observe(viewLifecycleOwner) { address ->
            view.fill(R.id.edit_address_first_name, address.firstName)
            view.fill(R.id.edit_address_last_name, address.lastName)
            view.fill(R.id.edit_address_line1, address.addressLine1)
            view.fill(R.id.edit_address_line2, address.addressLine2.orEmpty())
            view.fill(R.id.edit_address_city, address.city)
            view.fill(R.id.edit_address_state, address.state)
            view.fill(R.id.edit_address_zip, address.zipCode)
            view.fill(R.id.edit_address_phone, address.dayPhone)
        }
        view.findViewById<Button>(R.id.button_address_save).setOnClickListener {
            val original = viewModel.formAddress.value ?: FormAddress()
            viewModel.updateAddress(
                original.copy(
                    firstName = view.text(R.id.edit_address_first_name),
                    lastName = view.text(R.id.edit_address_last_name),
                    addressLine1 = view.text(R.id.edit_address_line1),
                    addressLine2 = view.text(R.id.edit_address_line2),
                    city = view.text(R.id.edit_address_city),
                    state = view.text(R.id.edit_address_state),
                    zipCode = view.text(R.id.edit_address_zip),
                    dayPhone = view.text(R.id.edit_address_phone),
                )
            )
        }
        view.findViewById<Button>(R.id.button_address_delete).setOnClickListener { viewModel.deleteAddress() }
        // The view model reports a request the server took as UiState.Loading.
        viewModel.getUiState().observe(viewLifecycleOwner) { state ->
            if (state == AddressEditViewModel.UiState.Loading) (parentFragment as? DialogFragment)?.dismiss()
        }
    }

    private fun View.fill(id: Int, value: String) = findViewById<EditText>(id).setText(value)

    private fun View.text(id: Int): String = findViewById<EditText>(id).text.toString().trim()

    /** AddressEditViewModel over the app's address client (VelmedexConfig's Retrofit) and the stored account. */
    private class Factory(
        private val context: Context,
        private val addressId: String,
        private val address: FormAddress?,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val app = context.applicationContext
            val api = VelmedexConfig.getOrCreate(app).retrofit.create(ShippingAddressApi::class.java)
            val addresses = ShippingAddressRepository(ShippingAddressClient(api), ShippingAddressMapper())
            val accounts = AccountSessionCoordinator(
                AccountRepositoryImpl(account.data2.AccountRepository(VelmedexDatabase.getDatabase(app), AccountMapper())),
                AccountSessionHelper(SessionManager().apply { initialize(app, AuthenticationEnvironment.Staging) }),
            )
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
