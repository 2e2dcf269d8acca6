/*
 * Shows the checkout held in the activity-scoped CheckoutSharedViewModel and redraws it on every
 * change of the checkout state. Place order goes straight to the place-order repository of the
 * hosting TallaVanActivity unless the selected card is expired. In that case it waits for the
 * shared view model's card expiration update and places the order from the success event, with the
 * new CVV. A placed order is handed to the activity, and the fragment navigates to the
 * confirmation with the order id. Failures fill one error label, and the edit buttons and the fee
 * label only navigate.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.review

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.core.UniqueIdProvider
import app.checkout.analytics.CardExpDateDialog
import app.core.util.formatCurrency
import app.regulatory.RegulatorySheetArgs
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.mybag.checkout.model.PickupOrderType
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import di.CheckoutDisplayUtils
import kotlinx.coroutines.launch

/**
 * The review step of the checkout stepper: the items, where the order ships, how it is paid (with the card's
 * CVV when a card pays; an expired card is updated first), and the order summary; a state regulatory fee opens its info sheet. Place order sends the order; a placed order is
 * tracked and opens the order confirmation. (ReviewFragment, the first commit's review screen, is
 * not in the build: see the part8g report.)
 */
class ReviewStepFragment : Fragment(R.layout.fragment_tallavan_review) {

    private val checkoutSharedViewModel: CheckoutSharedViewModel by activityViewModels()
    /**
     * Supplies the card type's display name and its CVV length for the expiry dialog.
     */
    private val cardValidator = CardValidatorImpl()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkoutSharedViewModel.getCheckoutState().observe(viewLifecycleOwner, ::showCheckout)
        view.findViewById<Button>(R.id.button_edit_shipping).setOnClickListener {
            findNavController().navigate(R.id.action_to_edit_shipping)
        }
        view.findViewById<Button>(R.id.button_edit_payment).setOnClickListener {
            findNavController().navigate(R.id.action_to_edit_payment_method)
        }
        view.findViewById<Button>(R.id.button_review_place_order).setOnClickListener { onPlaceOrderClick() }
        // A success places the order with the CVV carried by the update, a failure shows its
        // string resource, and null content does nothing.
        checkoutSharedViewModel.getCardExpirationUpdates().observe(viewLifecycleOwner) { event ->
            when (val update = event.getContentIfNotHandled()) {
                is CheckoutSharedViewModel.CardExpirationUpdateResult.UpdateSuccess -> placeOrder(update.cvv)
                is CheckoutSharedViewModel.CardExpirationUpdateResult.UpdateFailure -> showError(getString(update.messageId))
                null -> Unit
            }
        }
        view.findViewById<TextView>(R.id.text_state_regulatory_fee).setOnClickListener { navigateToStateRegulatoryDialog() }
    }

    private fun navigateToStateRegulatoryDialog() {
        findNavController().navigate(
            R.id.action_to_state_regulatory,
            RegulatorySheetArgs(getString(R.string.text_my_bag_totals_state_regulatory_fee)).toBundle()
        )
    }

    private fun showCheckout(checkout: Checkout) {
        val view = requireView()
        // A pickup-only order ships nothing: its selected address is the pickup person's, not a destination.
        val address = checkout.shippingAddresses?.firstOrNull { it.selected }?.takeIf { checkout.pickUpOrderType !is PickupOrderType.OnlyPickup }
        // A null address, which includes every pickup-only order, falls back to the pickup text.
        view.findViewById<TextView>(R.id.text_review_shipping).text = address?.let {
            getString(R.string.part8g_review_shipping, "${it.firstName} ${it.lastName}", it.address1, it.city, it.state, it.zip)
        } ?: getString(R.string.part8g_review_pickup)
        // An approved Afterpay or PayPal checkout pays the order (its draft order set the provider), before any card on file.
        val afterpay = CheckoutDisplayUtils.isAfterpay(checkout)
        val payPal = CheckoutDisplayUtils.isPaypal(checkout)
        // The card is null whenever Afterpay or PayPal pays, and that null also hides the CVV
        // field below.
        val card = checkout.paymentMethods?.firstOrNull { it.isSelected }?.card?.takeUnless { afterpay || payPal }
        // The branch order is the precedence. With PayPal approved and a card selected, the PayPal
        // text shows and no CVV is asked. With neither provider, a selected card shows its last
        // four digits. Only with no card does a gift card covering the order count.
        view.findViewById<TextView>(R.id.text_review_payment).text = when {
            afterpay -> getString(R.string.text_accelerated_review_afterpay_vendor)
            payPal -> getString(R.string.text_accelerated_review_paypal_vendor)
            card != null -> getString(R.string.part8g_review_card, card.lastFour)
            checkout.giftCardCoversOrderPayment -> getString(R.string.part8g_review_gift_cards)
            else -> getString(R.string.part8g_review_no_payment)
        }
        view.findViewById<EditText>(R.id.edit_cvv).isVisible = card != null
        // A null or empty item list gives empty text.
        view.findViewById<TextView>(R.id.text_review_items).text = checkout.cartItems.orEmpty().joinToString("\n") {
            getString(R.string.part8g_review_item, it.quantity, it.product.name, it.sku.color, it.totalPrice.formatCurrency())
        }
        val summary = checkout.orderSummary
        view.findViewById<TextView>(R.id.text_state_regulatory_fee).apply {
            // The fee line is shown only when the summary has a fee, and tapping it opens the
            // regulatory sheet.
            isVisible = summary.stateRegulatoryFee != null
            text = summary.stateRegulatoryFee?.let { getString(R.string.part8g_state_regulatory_fee, it.formatCurrency()) }
        }
        view.findViewById<TextView>(R.id.text_review_summary).text = getString(
            R.string.part8g_review_summary, checkout.itemsCount, summary.subTotal.formatCurrency(),
            summary.shipping.formatCurrency(), summary.estimatedTax.formatCurrency(), summary.total.formatCurrency(),
            summary.savings.formatCurrency(), summary.giftCards.formatCurrency()
        )
    }

    /** An expired card gets a new expiry (and its CVV) in CardExpDateDialog first; the order is placed once it is updated. */
    private fun onPlaceOrderClick() {
        // Read from the current checkout on each tap, without the Afterpay or PayPal check that
        // showCheckout applies.
        val card = checkoutSharedViewModel.getCurrentCheckout()?.paymentMethods?.firstOrNull { it.isSelected }?.card
        if (card != null && card.isExpired) {
            CardExpDateDialog.show(
                requireContext(), card.id, getString(cardValidator.getCardTypeNameRes(card.cardType)), card.lastFour,
                cardValidator.cvvLength(card.cardType)
            ) { cardId, expDate, cvv -> checkoutSharedViewModel.updateCardExpiration(cardId.orEmpty(), expDate, cvv, null) }
        } else {
            // The CVV is sent only while its field is visible, which is when a card pays;
            // otherwise null is sent.
            placeOrder(requireView().findViewById<EditText>(R.id.edit_cvv).takeIf { it.isVisible }?.text?.toString())
        }
    }

    private fun placeOrder(cvv: String?) {
        // The cast throws ClassCastException if any other activity hosts this fragment.
        val activity = requireActivity() as TallaVanActivity
        val deviceId = UniqueIdProvider(requireContext().applicationContext).getUniqueId()
        // Collection runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            activity.placeOrderRepository.placeOrder(cvv, deviceId, null).collect { result ->
                when (result) {
                    is Success -> {
                        // The activity records the order before navigating, and the confirmation
                        // gets the order's id under "orderNumber".
                        activity.onOrderPlaced(result.value)
                        findNavController().navigate(R.id.action_to_checkout_finish, bundleOf("orderNumber" to result.value.id))
                    }
                    is Failure -> showError(result.error.message ?: getString(R.string.part8g_error))
                }
            }
        }
    }

    /**
     * This is the only place the label's visibility is set, and it is only ever set to visible.
     */
    private fun showError(message: String) {
        requireView().findViewById<TextView>(R.id.text_error).apply {
            text = message
            isVisible = true
        }
    }
}
