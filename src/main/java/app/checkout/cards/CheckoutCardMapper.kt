/*
 * Turns a tokenized card into a CheckoutCard, relying on the validator for validity, card type and
 * market name.
 */
package app.checkout.cards

import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutCard

class CheckoutCardMapper(private val cardValidatorImpl: CardValidatorImpl) {
    /**
     * Only the token and the last four digits are stored; takeLast keeps a number shorter than
     * four characters whole.
     */
    fun toCheckoutCard(cardToken: String, cardNumber: String, expirationDate: String): CheckoutCard {
        return CheckoutCard(
                id = cardToken,
                cardIsValid = cardValidatorImpl.isValid(cardNumber),
                lastFourDigits = cardNumber.takeLast(4),
                expiryDate = expirationDate,
                cardType = cardValidatorImpl.getCardType(cardNumber),
                cardMarketName = cardValidatorImpl.getCardMarketName(cardNumber)
        )
    }
}
