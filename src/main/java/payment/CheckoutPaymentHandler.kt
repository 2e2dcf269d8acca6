package payment

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.checkout.analytics.CardExpDateDialog
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.common.ui.dialogs.DialogInputModel
import com.valvirex.velmedex.common.dialogs.DialogModel
import com.valvirex.mobile.gap.R
import orderconfirmation.CardDetails
import ui.input.InputType
import ui.overlay.InformationDialogHost
import ui.overlay.InformationDialogPresenter

class CheckoutPaymentHandler(
    private val context: Context,
    private val viewLifecycleOwner: LifecycleOwner,
    private val placeOrder: AppConfigProvider,
    private val checkoutSharedViewModel: CheckoutSharedViewModel,
    private val navController: NavController,
    private val cardValidatorImpl: CardValidatorImpl,
) : CheckoutPaymentActions, InformationDialogHost {

    private val delegate = InformationDialogPresenter()

    override fun showInformationDialog(
        navController: NavController,
        dialogModel: DialogModel,
        viewLifecycleOwner: LifecycleOwner,
        onPositiveAction: (() -> Unit)?,
        onNegativeAction: (() -> Unit)?
    ) {
        delegate.showInformationDialog(navController, dialogModel, viewLifecycleOwner, onPositiveAction, onNegativeAction)
    }

    /**
     * Returns a lambda that initiates the checkout process for a given [checkout] object.
     *
     * Flow:
     * - If a gift card fully covers the order, the order is placed immediately.
     * - If the selected card is expired, shows a confirm dialog to update the card expiration.
     * - If already a valid cvv present straight away do the place order operation.
     * - If validCvv is false need to input the valid cvv. So asks user to enter valid cvv by showing a input dialog.
     *
     * @param checkout The [Checkout] object containing payment methods and gift card info.
     */
    override fun checkoutAction(checkout: Checkout, isLoading: ((Boolean) -> Unit)?): () -> Unit {
        // A fully covering gift card skips the card lookup, the expiry check and CVV entry.
        if (checkout.giftCardCoversOrderPayment) {
            return { placeOrder.placeOrder() }
        }
        // Card info is read when the lambda is built, not when it runs.
        val cardInfo = checkoutSharedViewModel.getSelectedCardInfo(cardValidatorImpl)
        return when {
            // Expiry is checked before the CVV flag, so an expired card goes to the update dialog
            // even if its CVV is already validated.
            cardInfo.isCardExpired -> {
                buildConfirmAction(cardInfo, isLoading)
            }

            // A null method list, card or flag falls through to the CVV dialog. A non-null list
            // with no selected method falls through as well.
            checkout.paymentMethods?.firstOrNull { it.isSelected }?.card?.validatedCvv == true -> {
                { placeOrder.placeOrder() }
            }

            else -> {
                { showCvvDialog() }
            }
        }
    }

    /**
     * Display the Error message on Dialog.
     */
    override fun showError(message: String) {
        // No positive callback is passed, so the button only closes the dialog.
        showInformationDialog(
            navController,
            DialogModel(titleResource = R.string.text_place_order_popup_error_title, mainMessageString = message, positiveButtonTextResource = R.string.text_place_order_popup_error_button),
            viewLifecycleOwner,
            null
        )
    }

    /**
     * Card info is read again when the dialog opens. The entered text goes to placeOrderWithCvv.
     */
    fun showCvvDialog() {
        showInputDialog(
            navController,
            buildCvvDialogModel(checkoutSharedViewModel.getSelectedCardInfo(cardValidatorImpl)),
            viewLifecycleOwner,
            ::placeOrder
        )
    }

    fun showInputDialog(
        navController: NavController,
        dialogModel: DialogInputModel,
        viewLifecycleOwner: LifecycleOwner,
        onPositiveAction: ((String) -> Unit)?
    ) {
        delegate.showInputDialog(navController, dialogModel, viewLifecycleOwner, onPositiveAction)
    }

    /**
     * Build the input dialog.
     */
    private fun buildCvvDialogModel(cardInfo: CardDetails): DialogInputModel {
        return DialogInputModel(
            title = R.string.text_place_order_confirm_cvv_dialog_title,
            positiveWButton = R.string.text_submit_dialog_button,
            inputHint = R.string.text_place_order_confirm_cvv_dialog_hint,
            mainMessage = context.getString(R.string.text_place_order_confirm_cvv_dialog_message, cardInfo.lastFour),
            bottomMessage = context.getString(R.string.text_place_order_confirm_cvv_dialog_bottom_hint, cardInfo.cvvLength),
            inputType = InputType.INPUT_NUMERIC,
            inputMaxLength = cardInfo.cvvLength,
            isCancelable = true
        )
    }

    /**
     * Builds the card confirmation popup to update the Card Expiration date and Cvv.
     */
    private fun buildConfirmAction(cardInfo: CardDetails, isLoading: ((isLoading: Boolean) -> Unit)?): () -> Unit {
        // The update dialog is shown only when the returned lambda is invoked.
        return {
            CardExpDateDialog.show(
                context = context,
                cardId = cardInfo.cardId,
                cardCompany = context.getString(cardValidatorImpl.getCardTypeNameRes(cardInfo.cardType)),
                lastFour = cardInfo.lastFour,
                cvvLength = cardInfo.cvvLength
            ) { id: String?, newExpiration: String, newCvv: String ->
                id?.let {
                    // A null id from the dialog skips the update. isLoading is passed through so
                    // the view model can report progress.
                    checkoutSharedViewModel.updateCardExpiration(it, newExpiration, newCvv, isLoading)
                }
            }
        }
    }

    /**
     * This has the same name as the property. ::placeOrder resolves to this function because the
     * expected type takes a String.
     */
    private fun placeOrder(cvv: String) = placeOrder.placeOrderWithCvv(cvv)

}
