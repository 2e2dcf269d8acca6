package payment

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout

/**
 * Each action is returned as a lambda, so nothing runs until the caller invokes it.
 */
interface CheckoutPaymentActions {

    /**
     *  Perform checkout action
     */
    fun checkoutAction(checkout: Checkout, isLoading: ((isLoading: Boolean) -> Unit)?): () -> Unit

    /**
     * Display error dialog with the given message
     */
    fun showError(message: String)
}
