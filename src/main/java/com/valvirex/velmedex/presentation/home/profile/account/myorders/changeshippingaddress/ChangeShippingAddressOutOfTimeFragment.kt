/*
 * Shows an order's current shipping address read-only and offers a way to customer service. The
 * address parcel comes from the navigation arguments and goes into a ShippingAddressViewModel
 * built by a local factory. Each emission of the view model's state fills the three address lines.
 * The contact button navigates through ChangeShippingAddressDirections.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.changeshippingaddress

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.orders.tracker.MyOrderDetailItemParcelableMapper
import app.orders.tracker.MyOrderDetailsParcelableMapper
import changeshipping.ChangeShippingOutOfTimeFragmentArgs
import changeshipping.ShippingAddressViewModel
import com.valvirex.mobile.gap.R

/**
 * Shown instead of the change-address screen once the order's change window has closed: the order's shipping address
 * stays as it is, and customer service is one tap away.
 */
class ChangeShippingAddressOutOfTimeFragment : Fragment(R.layout.fragment_change_shipping_address_out_of_time) {

    /**
     * Read lazily, so the arguments bundle is parsed only on first use, once the fragment is
     * attached. requireArguments throws if no bundle was set.
     */
    private val args by lazy { ChangeShippingOutOfTimeFragmentArgs.fromBundle(requireArguments()) }
    /**
     * The factory runs once, on the first access to viewModel. The view model then outlives
     * configuration changes, so the address it holds is the one read on that first access.
     */
    private val viewModel: ShippingAddressViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ShippingAddressViewModel(
                args.addressParcelable,
                MyOrderDetailsParcelableMapper(MyOrderDetailItemParcelableMapper())
            ) as T
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and a
        // recreated view receives the latest value again.
        viewModel.state.observe(viewLifecycleOwner) { address ->
            view.findViewById<TextView>(R.id.text_address_name).text = address.name
            view.findViewById<TextView>(R.id.text_address_street).text = address.streetAddress
            view.findViewById<TextView>(R.id.text_address_city).text = address.cityStateZip
        }
        view.findViewById<View>(R.id.button_contact_customer_service).setOnClickListener {
            findNavController().navigate(ChangeShippingAddressDirections.customerServiceAction())
        }
    }
}
