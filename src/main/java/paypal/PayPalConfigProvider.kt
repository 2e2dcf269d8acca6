package paypal

import com.valvirex.velmedex.data.home.buy.checkout.paypal.model.PayPalResponseV1
import com.valvirex.velmedex.data.home.buy.checkout.paypal.model.PayPalResponseV2
import com.valvirex.velmedex.domain.home.buy.checkout.model.PayPalToken

/** Both token answers as the one PayPalToken the checkout starts with. */
class PayPalConfigProvider {
    fun toPayPalTokenV1(response: PayPalResponseV1): PayPalToken = PayPalToken(response.token)

    fun toPayPalTokenV2(response: PayPalResponseV2): PayPalToken = PayPalToken(response.clientToken)
}
