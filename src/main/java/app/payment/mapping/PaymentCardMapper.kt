/*
 * Turns an address and a card entered in forms, plus a vault id, into a PaymentCard domain object.
 * The billing address is built from the form fields, and the expiry is reformatted through
 * DateFormatUtils. The card validator works out type and brand from the raw number. Everything is
 * packed into a PaymentCardInfo, which is wrapped with the vault id as the card's id.
 */
package app.payment.mapping

import app.core.util.DateFormatUtils
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentCard
import payment3.PaymentCardBillingAddress
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentCardInfo
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormPaymentCard
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl

class PaymentCardMapper(
    private val cardValidator: CardValidatorImpl
) {

    fun toPaymentCard(
        formAddress: FormAddress,
        formPaymentCard: FormPaymentCard,
        vaultId: String
    ): PaymentCard {
        // Only the names, address lines and city are trimmed; state, zip and phone pass through
        // unchanged. Country is fixed to US whatever the form holds, and address2 stays null when
        // the form has none.
        val address = PaymentCardBillingAddress(
            firstName = formAddress.firstName.trim(),
            lastName = formAddress.lastName.trim(),
            address1 = formAddress.addressLine1.trim(),
            address2 = formAddress.addressLine2?.trim(),
            city = formAddress.city.trim(),
            state = formAddress.state,
            country = "US",
            zip = formAddress.zipCode,
            phone = formAddress.dayPhone,
        )
        val expiration = DateFormatUtils.formatExpirationDate(formPaymentCard.expirationDate)
        val cardNumber = formPaymentCard.cardNumber
        // takeLast returns the whole string when it is shorter than four characters, so "123"
        // gives "123" and an empty number gives an empty string.
        val lastFour = formPaymentCard.cardNumber.takeLast(4)

        // Type, brand and validity are each worked out from the raw number. Brand and type may be
        // null. PaymentCardInfo has no validity field, so an invalid number still yields a card.
        val cardType: String? = cardValidator.getCardType(
            formPaymentCard.cardNumber
        )

        val cardBrand: String? = cardValidator.getCardMarketName(
            formPaymentCard.cardNumber
        )

        val isValidCard: Boolean = cardValidator.isValid(
            formPaymentCard.cardNumber
        )

        // The full card number is stored alongside lastFour, so both travel together in the
        // resulting PaymentCard.
        val card = PaymentCardInfo(
            billingAddress = address,
            expirationDate = expiration,
            cardNumber = cardNumber,
            cardBrand = cardBrand,
            cardType = cardType,
            lastFour = lastFour
        )

        // The id is taken from the caller's vaultId rather than generated here.
        return PaymentCard(id = vaultId, paymentObject = card)
    }
}
