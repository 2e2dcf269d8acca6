package app.checkout.analytics

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import app.core.util.DateFormatUtils
import app.core.util.clearErrorOnInput
import app.core.util.setDebounceClickListener
import app.format.ExpiryDateFormatter
import com.valvirex.velmedex.databinding.DialogCheckoutUpdateExpDateBinding
import com.valvirex.mobile.gap.R
import input.MaxLengthUtils

/**
 * Dialog for updating a card's expiration date and CVV.
 */
class CardExpDateDialog {

    companion object {
        /**
         * Creates and shows the update card expiration date dialog.
         *
         * @param context The context to create the dialog in.
         * @param cardId The ID of the card.
         * @param cardCompany The card company name.
         * @param lastFour The last four digits of the card.
         * @param cvvLength The expected length of the CVV.
         * @param submitCtaCallback Callback with (cardId, expirationDate, cvv) when user submits.
         */
        fun show(
            context: Context,
            cardId: String?,
            cardCompany: String,
            lastFour: String,
            cvvLength: Int,
            submitCtaCallback: (cardId: String?, expDate: String, cvv: String) -> Unit
        ) {
            CardExpDateDialog().createDialog(
                context, cardId, cardCompany, lastFour, cvvLength, submitCtaCallback
            ).show()
        }
    }

    fun createDialog(
        context: Context,
        cardId: String?,
        cardCompany: String,
        lastFour: String,
        cvvLength: Int,
        submitCtaCallback: (cardId: String?, expDate: String, cvv: String) -> Unit
    ): AlertDialog {
        val inflater = LayoutInflater.from(context)
        val dialogBinding = DialogCheckoutUpdateExpDateBinding.inflate(inflater)

        // Not cancelable, so back presses and outside taps are ignored. Only Cancel, or Update
        // with valid input, closes it.
        val dialog = AlertDialog.Builder(context)
            .setCancelable(false)
            .setView(dialogBinding.root)
            .create()

        // Update button
        dialogBinding.buttonUpdate.setDebounceClickListener {
            // Both fields are checked on every tap, so both errors can show at once.
            var isExpDateValid = true
            val expDate = dialogBinding.editTextExpDateInput.text.toString()
            val cvv = dialogBinding.editTextCvvInput.text.toString()

            // The length 5 must match the max length set on this field below.
            if (expDate.length != 5 || !DateFormatUtils.isValidExpiry(expDate)) {
                dialogBinding.textInputLayoutExpDate.error =
                    context.getString(R.string.text_checkout_update_exp_date_error)
                isExpDateValid = false
            }

            // Submits only when both checks pass. Otherwise the dialog stays open with the errors
            // shown.
            if (cvv.length != cvvLength) {
                dialogBinding.textInputLayoutCvv.error =
                    context.getString(R.string.text_checkout_update_exp_date_cvv_error)
            } else if (isExpDateValid) {
                // cardId is passed through unchanged and may be null. The callback runs before the
                // dismiss.
                submitCtaCallback.invoke(cardId, expDate, cvv)
                dialog.dismiss()
            }
        }

        // Cancel button
        dialogBinding.buttonCancel.setDebounceClickListener {
            dialog.dismiss()
        }

        // Set card identification text
        dialogBinding.textViewMessage.text =
            context.getString(R.string.text_checkout_update_exp_date_message, cardCompany, lastFour)

        // Setup expiration date input
        val dateET = dialogBinding.editTextExpDateInput
        // The cap and the formatter keep the input within the 5 characters required on submit.
        MaxLengthUtils.setMaxLength(dateET, 5)
        dateET.addTextChangedListener(ExpiryDateFormatter(dateET))
        dateET.clearErrorOnInput { dialogBinding.textInputLayoutExpDate.error = null }

        // Setup CVV input
        val cvvET = dialogBinding.editTextCvvInput
        // The same cvvLength is the exact length required on submit, so the CVV can never be
        // longer than expected.
        MaxLengthUtils.setMaxLength(cvvET, cvvLength)
        cvvET.clearErrorOnInput { dialogBinding.textInputLayoutCvv.error = null }

        return dialog
    }
}
