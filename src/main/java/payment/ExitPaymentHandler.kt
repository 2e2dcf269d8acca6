/*
 * Implements the checkout actions with no card checks: the returned action always calls placeOrder
 * on the provider, whatever the checkout holds, and never uses the loading callback. Errors show
 * an information dialog whose text comes from the constructor's message resource and whose button
 * runs the back-pressed callback. Dialog display is forwarded to a presenter owned by each
 * instance.
 */
package payment

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.presentation.home.buy.checkout.payment.mode.PaymentMode
import com.valvirex.velmedex.common.dialogs.DialogModel
import com.valvirex.mobile.gap.R
import ui.overlay.InformationDialogHost
import ui.overlay.InformationDialogPresenter

/**
 * Places the order directly and displays the place order error with a back button click to the my bag.
 */
class ExitPaymentHandler(
    private val placeOrder: AppConfigProvider,
    private val viewLifecycleOwner: LifecycleOwner,
    private val navController: NavController,
    private val backPressedCallback: OnBackPressedCallback,
    private val paymentMode: PaymentMode,
    private val mainMessageResource: Int,
) : CheckoutPaymentActions, InformationDialogHost {

    /**
     * One presenter per handler; showError reaches it through showInformationDialog.
     */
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
     * Perform checkout action
     */
    override fun checkoutAction(checkout: Checkout, isLoading: ((isLoading: Boolean) -> Unit)?): () -> Unit = { placeOrder.placeOrder() }

    /**
     * Display error dialog whose button goes back to my bag
     */
    override fun showError(message: String) {
        // The dialog text comes from mainMessageResource given at construction, not from the
        // message argument.
        val errorDialogModel = DialogModel(
            titleResource = R.string.text_place_order_popup_error_title,
            mainMessageResource = mainMessageResource,
            positiveButtonTextResource = R.string.text_place_order_popup_error_button_go_my_bag,
        )
        // The positive button calls handleOnBackPressed directly; onNegativeAction is left to its
        // default in InformationDialogHost.
        showInformationDialog(navController, errorDialogModel, viewLifecycleOwner, onPositiveAction = { backPressedCallback.handleOnBackPressed() })
    }
}
