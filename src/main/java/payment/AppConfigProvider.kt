package payment

/**
 * Places the order for the payment handlers: directly, or with the CVV the shopper re-entered.
 */
interface AppConfigProvider {
    fun placeOrder()
    fun placeOrderWithCvv(cvv: String)
}
