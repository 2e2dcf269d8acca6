/*
 * Lets the shopper choose another saved address for an order and send it as the new shipping
 * address. The view model comes from a factory that MyOrdersViewModelHost builds from two strings,
 * the order's current shipping id and a device-risk manager. The selected address id lives in the
 * view model, so it survives a new view, and the list adapter writes to it. Adding or editing an
 * address opens a bottom sheet, and the address list reloads whenever one of those sheets is
 * destroyed. Changes of viewState either reopen the order's details, open the edit sheet, or pop
 * this screen.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.changeshippingaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ServiceLocator
import app.profile.viewmodel.MyOrdersViewModelHost
import app.ui.BrandConfig
import changeshipping.ChangeShippingAddressFragmentArgs
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.home.profile.account.address.AddressListAdapter
import com.valvirex.velmedex.presentation.home.profile.account.address.add.AddressAddBottomSheetFragment
import com.valvirex.velmedex.presentation.home.profile.account.address.edit.EditAddressBottomSheetFragment
import com.valvirex.velmedex.presentation.home.profile.account.myorders.MyOrdersDirections
import iovation.IovationManager

/**
 * Picks another saved address for an order still within its change window (change_shipping_address_dest,
 * from the order details' change-address link) and sends it (PATCH ux/mobile/v1/orders/{id}/shipping-address);
 * the order's details then open again with the new address.
 */
class ChangeShippingAddressFragment : Fragment() {

    /**
     * Safe-args parsing of requireArguments, which throws when the fragment has no arguments.
     */
    private val args: ChangeShippingAddressFragmentArgs by lazy { ChangeShippingAddressFragmentArgs.fromBundle(requireArguments()) }

    private val viewModel: ChangeShippingAddressViewModel by viewModels {
        // Runs inside the factory lambda on the first access of viewModel, so the service locator
        // has the application context before the host builds its factory.
        ServiceLocator.setAppContext(requireContext().applicationContext)
        MyOrdersViewModelHost(
            getString(R.string.address_book_add_address),
            getString(R.string.part9e_change_shipping_address),
            args.shippingId,
            IovationManager(requireContext()),
        ).viewModelFactory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_change_shipping_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The current shipping id is used only when the view model has no selection yet, so the
        // shopper's pick survives view recreation.
        if (viewModel.selectedAddressId.isEmpty()) viewModel.selectedAddressId = args.shippingId
        // The selection callback only records the id; nothing is sent until the button is tapped.
        val adapter = AddressListAdapter(
            onAddressSelectedChange = { viewModel.selectedAddressId = it },
            onAddAddress = { AddressAddBottomSheetFragment().show(childFragmentManager, ADD_ADDRESS) },
            onEditAddress = viewModel::fetchAddressById,
        )
        view.findViewById<RecyclerView>(R.id.change_shipping_address_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        // All the order's change data goes to the view model, which decides whether the change
        // window is still open.
        view.findViewById<Button>(R.id.button_change_shipping_address).setOnClickListener {
            viewModel.handleChangeWindow(args.orderId, args.etag, args.changeShippingAddressWindowLimit, args.addressParcelable)
        }
        viewModel.addresses.observe(viewLifecycleOwner) { adapter.items = it }
        // Any navigation emission simply pops this screen.
        viewModel.navigation.observe(viewLifecycleOwner) { findNavController().popBackStack() }
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ChangeShippingAddressViewModel.ViewState.OpenMyOrderDetails -> openOrderDetails(state.orderDetails)
                is ChangeShippingAddressViewModel.ViewState.OpenEditAddressPage ->
                    EditAddressBottomSheetFragment().apply {
                        // The edit sheet reads the address id and the address from its arguments
                        // under its own keys.
                        arguments = bundleOf(
                            EditAddressBottomSheetFragment.ADDRESS_ID_KEY to state.addressId,
                            EditAddressBottomSheetFragment.ADDRESS_KEY to state.address,
                        )
                    }.show(childFragmentManager, EDIT_ADDRESS)
                // The out-of-time screen is not in this build (its view model, changeshipping/ShippingAddressViewModel, stays out).
                is ChangeShippingAddressViewModel.ViewState.OpenOutofTimeScreen -> findNavController().popBackStack()
                // Idle needs no action; the when statement covers every view state.
                ChangeShippingAddressViewModel.ViewState.Idle -> Unit
            }
        }
        // Registered on childFragmentManager, and not recursive (false), so only the sheets shown
        // directly by this fragment count; the list reloads whether or not the sheet saved
        // anything.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is AddressAddBottomSheetFragment || f is EditAddressBottomSheetFragment) viewModel.loadShippingAddresses()
            }
        }, false)
        // The first load; later loads come from the sheet callbacks above.
        viewModel.loadShippingAddresses()
    }

    /** The order's details open again, in place of the ones this screen came from, with the change link hidden. */
    private fun openOrderDetails(data: ChangeShippingAddressViewModel.OrderDetailsData) {
        // Reset before leaving, because LiveData delivers its latest value again to the observer
        // of a new view.
        viewModel.resetState()
        val nav = findNavController()
        // The inclusive pop removes the old details screen and everything above it, including this
        // screen, before the new details open.
        nav.popBackStack(R.id.my_order_details_dest, true)
        nav.navigate(
            MyOrdersDirections.actionPurchaseDestToMyOrderDetailsDest(
                data.myOrderDetailsParcelable,
                data.customerServicePhoneNumber,
                data.customerServiceEmail,
                BrandConfig.getDefault().getBrand().brandName,
                data.customerZipCode,
                isShippingAddressUpdated = true,
            )
        )
    }

    private companion object {
        /**
         * The fragment tag of the add-address sheet in childFragmentManager.
         */
        const val ADD_ADDRESS = "add_address"
        /**
         * The fragment tag of the edit-address sheet in childFragmentManager.
         */
        const val EDIT_ADDRESS = "edit_address"
    }
}
