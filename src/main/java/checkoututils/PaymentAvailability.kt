package checkoututils

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout

/** PayPal can pay the order when something is left to pay after the gift cards. */
fun isPayPalAvailable(checkout: Checkout): Boolean = hasAmountToPay(checkout)

/** Afterpay likewise (its amount limits are the button's business, see AfterpayButtonUseCase). */
fun isAfterpayAvailable(checkout: Checkout): Boolean = hasAmountToPay(checkout)

private fun hasAmountToPay(checkout: Checkout): Boolean =
    !checkout.giftCardCoversOrderPayment && checkout.orderSummary.total > 0.0
