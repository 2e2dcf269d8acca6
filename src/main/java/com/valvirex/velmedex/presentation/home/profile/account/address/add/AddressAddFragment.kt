package com.valvirex.velmedex.presentation.home.profile.account.address.add

import account.data.AccountRepositoryImpl
import account.data2.AccountMapper
import address.AddAddressUseCase
import address.api.ShippingAddressMapper
import address.api.ShippingAddressRepository
import addresses.ShippingAddressApi
import addresses.ShippingAddressClient
import android.os.Bundle
import android.view.View
import android.widget.Button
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
 * The add-address form (in AddressAddBottomSheetFragment): the address form (FormAddressFragment) checks the
 * shopper's new shipping address, which then goes to shipping_addresses/v1 through AddressAddViewModel. Once saved, the sheet that hosts the form
 * ("isAddAddressBottomSheet") is closed, or the form's own screen is left.
 */
class AddressAddFragment : Fragment(R.layout.fragment_address_add_form), AddressFormListener {

    private val viewModel: AddressAddViewModel by viewModels { Factory(requireContext()) }

    private lateinit var save: Button

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The address form (fields, state picker, the server's address check) fills the container once; a
        // restored form keeps what was typed.
        if (childFragmentManager.findFragmentById(R.id.form_address_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.form_address_container, FormAddressFragment.newInstance(null, null))
                .commitNow()
        }
        save = view.findViewById(R.id.button_address_save)
        save.setOnClickListener {
            (childFragmentManager.findFragmentById(R.id.form_address_container) as FormAddressFragment).submitForm()
        }
        viewModel.buttonEnabled.observe(viewLifecycleOwner) { enabled -> save.isEnabled = enabled }
        viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            if (event == AddressAddViewModel.NavigationEvent.GoBack) close()
        }
    }

    /** The checked address from the form is posted to the address book. */
    override fun onAddressSelected(formAddress: FormAddress) {
        viewModel.submitAddress(formAddress)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        save.isEnabled = !isLoading
    }

    private fun close() {
        if (arguments?.getBoolean("isAddAddressBottomSheet") == true) {
            (parentFragment as? DialogFragment)?.dismiss()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    /** AddressAddViewModel over the app's address client (VelmedexConfig's Retrofit) and the stored account. */
    private class Factory(private val context: android.content.Context) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val app = context.applicationContext
            val api = VelmedexConfig.getOrCreate(app).retrofit.create(ShippingAddressApi::class.java)
            val accounts = AccountSessionCoordinator(
                AccountRepositoryImpl(account.data2.AccountRepository(VelmedexDatabase.getDatabase(app), AccountMapper())),
                AccountSessionHelper(SessionManager().apply { initialize(app, AuthenticationEnvironment.Staging) }),
            )
            @Suppress("UNCHECKED_CAST")
            return AddressAddViewModel(
                AddAddressUseCase(ShippingAddressRepository(ShippingAddressClient(api), ShippingAddressMapper())),
                accountUseCase = accounts,
            ) as T
        }
    }
}
