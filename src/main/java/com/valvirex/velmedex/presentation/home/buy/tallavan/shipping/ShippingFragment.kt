/*
 * Fills the shipping form from the checkout's selected address on first creation. On Continue it
 * reads the seven required fields and the optional second line into a CheckoutAddress. That
 * address, with a pickup person when any cart item has a ship-to node, goes to the hosting
 * TallaVanActivity's shippingInfoUseCase. A success replaces the shared checkout and moves to the
 * delivery step, and a failure shows its message.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan.shipping

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import kotlinx.coroutines.launch

/**
 * The shipping step of the checkout stepper: the shipping address (a guest types it in; the
 * checkout's selected address fills the form). Continue sends it as the checkout's shipping info,
 * with the same person as pickup person when items are picked up in store, and goes on to the
 * delivery step.
 */
class ShippingFragment : Fragment(R.layout.fragment_tallavan_shipping) {

    private val checkoutSharedViewModel: CheckoutSharedViewModel by activityViewModels()

    /**
     * The order of these ids must match both the zip in onViewCreated and the destructuring in
     * submitAddress: first name, last name, line one, city, state, zip, phone.
     */
    private val fields get() = listOf(
        R.id.edit_first_name, R.id.edit_last_name, R.id.edit_address1, R.id.edit_city,
        R.id.edit_state, R.id.edit_zip, R.id.edit_phone
    ).map { requireView().findViewById<EditText>(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val selected = checkoutSharedViewModel.getCurrentCheckout()?.shippingAddresses?.firstOrNull { it.selected }
        // Runs only on first creation, so after a recreation the restored field text is kept
        // rather than overwritten.
        if (savedInstanceState == null && selected != null) {
            fields.zip(listOf(selected.firstName, selected.lastName, selected.address1, selected.city,
                selected.state, selected.zip, selected.phone)).forEach { (field, value) -> field.setText(value) }
            view.findViewById<EditText>(R.id.edit_address2).setText(selected.address2)
        }
        view.findViewById<Button>(R.id.button_continue).setOnClickListener { submitAddress() }
    }

    private fun submitAddress() {
        // Kotlin's List has component functions only up to the fifth, so the sixth and seventh
        // (zip and phone) come from the private operators at the end of the class.
        val (firstName, lastName, address1, city, state, zip, phone) = fields.map { it.text.toString().trim() }
        // A blank second line is sent as null.
        val address2 = requireView().findViewById<EditText>(R.id.edit_address2).text.toString().trim().ifEmpty { null }
        val address = CheckoutAddress(
            firstName = firstName, lastName = lastName, address1 = address1, address2 = address2,
            city = city, state = state, zip = zip, phone = phone
        )
        // Items picked up in store go to the same person, who is sent as the pickup person.
        val hasPickupItems = checkoutSharedViewModel.getCurrentCheckout()?.cartItems.orEmpty().any { it.shipToNode != null }
        val person = if (hasPickupItems) Person(firstName, lastName, phone) else null
        person?.let { checkoutSharedViewModel.setPickupPersonInfo(it) }
        val activity = requireActivity() as TallaVanActivity
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view's lifecycle scope and ends when the view is destroyed.
            activity.shippingInfoUseCase.submitShippingInfo(null, null, address, person).collect { result ->
                when (result) {
                    is Success -> {
                        checkoutSharedViewModel.setCheckout(result.value)
                        showError(null)
                        findNavController().navigate(R.id.action_to_delivery)
                    }
                    is Failure -> showError(result.error.message ?: getString(R.string.part8g_error))
                }
            }
        }
    }

    private fun showError(message: String?) {
        val error = requireView().findViewById<TextView>(R.id.text_error)
        error.text = message
        // A null message hides the label; an empty string would show it with no text.
        error.isVisible = message != null
    }

    private operator fun <T> List<T>.component6(): T = this[5]
    private operator fun <T> List<T>.component7(): T = this[6]
}
