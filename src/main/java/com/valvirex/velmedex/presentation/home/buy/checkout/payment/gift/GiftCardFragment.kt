/*
 * Collects a gift card number and PIN, checks them on the device and passes them to
 * GiftCardViewModel.submitGiftCard. Each checkout the view model then emits is handed to
 * CheckoutSharedViewModel, and the screen pops itself off the back stack. The view model's
 * loading, error message and error event streams drive the progress bar, the Apply button and one
 * error label. Field errors are set through setCardError and setPinError and cleared as the user
 * types, through text watchers that report each field's FieldType. Every view lookup goes through
 * requireView, so this code only works while the fragment's view exists.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment.gift

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.findNavController
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.giftcard.GiftCardViewModel
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import kotlin.jvm.functions.Function3

/**
 * The gift card step of the checkout stepper, opened from the payment step: the card's number and PIN are vaulted,
 * then applied to the checkout (POST ux/mobile/v1/checkout/gift-card). The updated checkout goes to
 * CheckoutSharedViewModel and the payment step shows the card.
 */
class GiftCardFragment : Fragment(R.layout.fragment_checkout_gift_card) {

    private val viewModel: GiftCardViewModel by viewModels { GiftCardViewModelFactory(this) }
    /**
     * Resolved lazily on first access from the three producers given to ViewModelLazy, so those
     * provider objects decide which store holds this instance and who else shares it.
     */
    private val checkoutSharedViewModel: CheckoutSharedViewModel by ViewModelLazy(
        CheckoutSharedViewModel::class,
        { ActivityViewModelStoreProvider(this).invoke() },
        { ActivityViewModelFactoryProvider(this).invoke() },
        { ActivityCreationExtrasProvider(null, this).invoke() }
    )

    /**
     * Looked up again on each read through requireView, which throws IllegalStateException before
     * onViewCreated or after the view is destroyed.
     */
    private val cardNumber: EditText get() = requireView().findViewById(R.id.edit_gift_card_number)
    private val cardPin: EditText get() = requireView().findViewById(R.id.edit_gift_card_pin)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val onChanged = TextChangedReference(this)
        // The FieldType tag decides which error onTextChanged clears: PAYMENT_CARD clears the
        // number's error, and any other type clears the PIN's.
        cardNumber.watch(onChanged, R.id.edit_gift_card_number, FieldType.PAYMENT_CARD)
        cardPin.watch(onChanged, R.id.edit_gift_card_pin, FieldType.PAYMENT_CARD_CVV)
        view.findViewById<Button>(R.id.button_apply_gift_card).setOnClickListener { applyGiftCard() }
        val popup = PopupPressedReference(this)
        view.findViewById<Button>(R.id.button_cancel_gift_card).setOnClickListener { popup.invoke() }

        viewModel.getLoading().observe(viewLifecycleOwner) { loading ->
            view.findViewById<ProgressBar>(R.id.progress_gift_card).isVisible = loading
            // Apply is disabled while loading, so another tap cannot start a second submit.
            view.findViewById<Button>(R.id.button_apply_gift_card).isEnabled = !loading
        }
        viewModel.getErrorMessage().observe(viewLifecycleOwner) { showError(it) }
        viewModel.errorEvents.observe(viewLifecycleOwner) { showError(it.error.message ?: getString(R.string.text_gift_card_server_error)) }
        viewModel.getCheckoutLiveData().observe(viewLifecycleOwner) { checkout ->
            checkoutSharedViewModel.setCheckout(checkout)
            findNavController().popBackStack()
        }
    }

    private fun applyGiftCard() {
        // Only digits are kept, so "6006 4912-3456 7" keeps 13 digits and passes the 12-digit
        // minimum, while "6006 4912" keeps 8 and fails.
        val number = cardNumber.text.toString().filter { it.isDigit() }
        val pin = cardPin.text.toString().trim()
        val cardError = CardErrorReference(this)
        val pinError = PinErrorReference(this)
        // The two checks run on their own, so a short number with an empty PIN gets both errors at
        // once.
        if (number.length < MIN_NUMBER_LENGTH) cardError.invoke(getString(R.string.text_gift_card_input_error))
        if (pin.isEmpty()) pinError.invoke(getString(R.string.text_gift_card_pin_input_error))
        // The error label is cleared and the card is sent only when both checks pass.
        if (number.length >= MIN_NUMBER_LENGTH && pin.isNotEmpty()) {
            showError(null)
            viewModel.submitGiftCard(number, pin)
        }
    }

    /**
     * An empty message becomes null, which removes the EditText's error.
     */
    fun setCardError(message: String) {
        cardNumber.error = message.ifEmpty { null }
    }

    fun setPinError(message: String) {
        cardPin.error = message.ifEmpty { null }
    }

    /** A field's error is cleared as soon as its text changes. */
    fun onTextChanged(viewId: Int, fieldType: FieldType, text: CharSequence?) {
        when (fieldType) {
            FieldType.PAYMENT_CARD -> setCardError("")
            else -> setPinError("")
        }
    }

    fun onPopupPressed(): Boolean = findNavController().popBackStack()

    private fun showError(message: String?) {
        requireView().findViewById<TextView>(R.id.text_gift_card_error).apply {
            text = message
            isVisible = !message.isNullOrEmpty()
        }
    }

    private fun EditText.watch(onChanged: Function3<Int, FieldType, CharSequence?, Unit>, viewId: Int, fieldType: FieldType) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onChanged(viewId, fieldType, s)
            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    private companion object {
        /**
         * The fewest digits a card number may have after non-digits are stripped.
         */
        const val MIN_NUMBER_LENGTH = 12
    }
}
