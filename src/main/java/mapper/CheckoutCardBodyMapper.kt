package mapper

import com.valvirex.velmedex.data.home.buy.checkout.payment.model.CheckoutCardBody
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutCard

/** The card as the checkout service takes it: its token, last four digits, expiration and type. */
class CheckoutCardBodyMapper {
    fun map(card: CheckoutCard): CheckoutCardBody =
        CheckoutCardBody(token = card.id, lastFourDigits = card.lastFourDigits, expirationDate = card.expiryDate, cardType = card.cardType)
}
