package formatters

import android.content.Context
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import payment.PaymentMethod2

/**
 * Formats a checkout payment method for the accelerated payment rows: card name with its last four
 * digits, the card's icon, and the expired note when the card has expired.
 */
class PaymentMethodItemCheckedFormatter(
    private val context: Context,
    private val cardValidator: CardValidatorImpl
) {

    fun format(paymentMethod: PaymentMethod2): FormattedPaymentMethod {
        val card = paymentMethod.card
        val cardName = context.getString(cardValidator.getCardNameRes(card.cardType))
        return FormattedPaymentMethod(
            id = card.id ?: paymentMethod.id.orEmpty(),
            cardInfo = context.getString(R.string.part8m_payment_card_info, cardName, card.lastFour),
            imageRes = cardValidator.getCardIconRes(card.cardType),
            content = if (card.isExpired) context.getString(R.string.text_accelerated_review_card_expired) else ""
        )
    }

    data class FormattedPaymentMethod(
        val id: String,
        val cardInfo: String,
        val imageRes: Int,
        val content: String
    )
}
