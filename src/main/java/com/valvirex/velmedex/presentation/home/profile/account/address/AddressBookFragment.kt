/*
 * Shows the signed-in shopper's address book and opens bottom sheets for adding and editing. The
 * view model owns the rows and emits navigation events; the fragment turns each event into a sheet
 * in childFragmentManager. A lifecycle callback on that manager reloads the list whenever either
 * sheet is destroyed, whether it was saved, deleted or just dismissed. Factory assembles the view
 * model's address and account dependencies by hand.
 */
package com.valvirex.velmedex.presentation.home.profile.account.address

import account.data.AccountRepositoryImpl
import account.data2.AccountMapper
import address.api.ShippingAddressMapper
import address.api.ShippingAddressRepository
import addresses.ShippingAddressApi
import addresses.ShippingAddressClient
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.session.AccountSessionCoordinator
import app.auth.signin.SessionManager
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.home.profile.account.address.add.AddressAddBottomSheetFragment
import com.valvirex.velmedex.presentation.home.profile.account.address.edit.EditAddressBottomSheetFragment
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import session.AccountSessionHelper
import shippingaddress.ShippingAddressManager

/**
 * The address book (account option "Shipping address"): the signed-in shopper's saved addresses from
 * shipping_addresses/v1, then the add row, which opens the add-address sheet; a saved address opens the edit sheet.
 * The list is read again once a sheet closes.
 */
class AddressBookFragment : Fragment(R.layout.fragment_address_book) {

    /**
     * Factory is used only when the fragment's view model store has no instance yet. A kept
     * instance is reused as it is.
     */
    private val viewModel: AddressBookViewModel by viewModels { Factory(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Row taps go straight to the view model, which answers through navigationEvents.
        val adapter = AddressListAdapter(
            onAddAddress = viewModel::openAddAddressPage,
            onEditAddress = viewModel::openEditAddressPage,
        )
        view.findViewById<RecyclerView>(R.id.recycler_address_book).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        // Each emission replaces the adapter's whole item list.
        viewModel.addresses.observe(viewLifecycleOwner) { adapter.items = it }
        viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                AddressBookViewModel.NavigationEvent.OpenAddAddressPage ->
                    AddressAddBottomSheetFragment().show(childFragmentManager, ADD_ADDRESS)
                is AddressBookViewModel.NavigationEvent.OpenEditAddressPage ->
                    EditAddressBottomSheetFragment().apply {
                        // The id and the address go under EditAddressBottomSheetFragment's keys;
                        // AddressEditFragment reads them back with the same keys.
                        arguments = bundleOf(
                            EditAddressBottomSheetFragment.ADDRESS_ID_KEY to event.addressId,
                            EditAddressBottomSheetFragment.ADDRESS_KEY to event.address,
                        )
                    }.show(childFragmentManager, EDIT_ADDRESS)
            }
        }
        // Registered with recursive false, so only fragments placed directly in
        // childFragmentManager trigger it. It is registered again on every onViewCreated.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is AddressAddBottomSheetFragment || f is EditAddressBottomSheetFragment) viewModel.loadAddresses()
            }
        }, false)
        // First load. After this, the list reloads only when a sheet is destroyed.
        viewModel.loadAddresses()
    }

    /** AddressBookViewModel over the app's address client (VelmedexConfig's Retrofit) and the stored account. */
    private class Factory(private val context: Context) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val app = context.applicationContext
            // Built from the application context, not the fragment's.
            val api = VelmedexConfig.getOrCreate(app).retrofit.create(ShippingAddressApi::class.java)
            val accounts = AccountSessionCoordinator(
                AccountRepositoryImpl(account.data2.AccountRepository(VelmedexDatabase.getDatabase(app), AccountMapper())),
                AccountSessionHelper(SessionManager().apply { initialize(app, AuthenticationEnvironment.Staging) }),
            )
            // The cast is unchecked: AddressBookViewModel is returned whatever modelClass asks
            // for.
            @Suppress("UNCHECKED_CAST")
            return AddressBookViewModel(
                ShippingAddressManager(ShippingAddressRepository(ShippingAddressClient(api), ShippingAddressMapper())),
                accounts,
                addAddressItemLabel = context.getString(R.string.address_book_add_address),
            ) as T
        }
    }

    private companion object {
        /**
         * Tags under which the sheets are shown in childFragmentManager.
         */
        const val ADD_ADDRESS = "add_address"
        const val EDIT_ADDRESS = "edit_address"
    }
}
