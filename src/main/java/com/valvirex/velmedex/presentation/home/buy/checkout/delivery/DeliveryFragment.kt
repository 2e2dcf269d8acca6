/*
 * Lists the checkout's shipping methods as radio buttons, then either moves straight to payment or
 * first submits a new method. The checkout is read from the activity-scoped shared view model, and
 * a successful submit stores the returned checkout there before navigating.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.delivery

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.core.util.formatCurrency
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import kotlinx.coroutines.launch

/**
 * The delivery step of the checkout stepper: the delivery speeds the checkout offers for its
 * shipped items. Another speed than the selected one is sent as the shipping method; Continue
 * then goes on to the payment step.
 */
class DeliveryFragment : Fragment(R.layout.fragment_tallavan_delivery) {

    private val checkoutSharedViewModel: CheckoutSharedViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val group = view.findViewById<RadioGroup>(R.id.group_delivery_speeds)
        // With no current checkout or no methods, the group stays empty and Continue goes straight
        // to payment.
        val methods = checkoutSharedViewModel.getCurrentCheckout()?.shippingMethods.orEmpty()
        methods.forEachIndexed { index, method ->
            group.addView(RadioButton(requireContext()).apply {
                // Each button needs its own id for checkedRadioButtonId to identify it, and the
                // tag keeps the list index so the checked button maps back to its method.
                id = View.generateViewId()
                tag = index
                // A method with no name shows its id instead.
                text = getString(R.string.part8g_delivery_speed, method.name ?: method.id, method.price.formatCurrency(), method.getItByDate)
                isChecked = method.selected
            })
        }
        view.findViewById<Button>(R.id.button_continue).setOnClickListener {
            // With nothing checked the id is View.NO_ID, so findViewById returns null and chosen
            // is null.
            val chosen = group.findViewById<RadioButton>(group.checkedRadioButtonId)?.let { methods[it.tag as Int] }
            if (chosen == null || chosen.selected) {
                findNavController().navigate(R.id.action_to_payment)
            } else {
                sendShippingMethod(chosen.id, chosen.typeId)
            }
        }
    }

    private fun sendShippingMethod(methodId: String, typeId: String?) {
        // The fragment must be hosted by TallaVanActivity, because any other host makes this cast
        // throw.
        val activity = requireActivity() as TallaVanActivity
        viewLifecycleOwner.lifecycleScope.launch {
            // The flow is collected in the view's lifecycle scope, so collection stops when the
            // view is destroyed. Each Success stores the returned checkout and moves to payment.
            // Each Failure shows the error text, using a generic string when the message is null.
            activity.shippingInfoUseCase.submitShippingInfo(methodId, typeId, null, null).collect { result ->
                when (result) {
                    is Success -> {
                        checkoutSharedViewModel.setCheckout(result.value)
                        findNavController().navigate(R.id.action_to_payment)
                    }
                    is Failure -> requireView().findViewById<TextView>(R.id.text_error).apply {
                        text = result.error.message ?: getString(R.string.part8g_error)
                        isVisible = true
                    }
                }
            }
        }
    }
}
