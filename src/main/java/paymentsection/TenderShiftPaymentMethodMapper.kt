/*
 * Builds the card section paired with a branded-card message block. It uses the caller's
 * switchedToBrandedCard flag as given and never applies member-exclusive styling, so the
 * unswitched case shows the plain tender-shift message.
 */
package paymentsection

import android.content.Context
import android.view.View
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import app.text.html.SpannableFactory
import payment.PaymentMethod2 as PaymentMethod

class TenderShiftPaymentMethodMapper(
    context: Context,
    cardValidator: CardValidatorImpl,
    spannableProvider: SpannableFactory
) : BasePaymentMethodMapper(context, cardValidator, spannableProvider) {
    override fun createAcceleratedItem(
        paymentMethods: List<PaymentMethod>?,
        switchedToBrandedCard: Boolean,
        creditCardIcon: Int,
        paymentMethodText: String,
        creditCardNotification: AcceleratedReviewItem.CreditCardNotification?,
        uiSavingsCalculatorItem: MyBagUIModel.MyBagUISavingsCalculatorItem?,
        buttonText: CharSequence
    ): AcceleratedReviewItem.PaymentMethodSection {
        return AcceleratedReviewItem.PaymentMethodWithTenderShiftMessageAcceleratedItem(
            creditCardIcon = creditCardIcon,
            paymentMethodText = paymentMethodText,
            creditCardNotification = creditCardNotification,
            buttonText = buttonText,
            brandedCardMessageSection = buildBrandedCardMessageSection(paymentMethods, switchedToBrandedCard,false),
            paymentMethodNotificationVisibility = if(creditCardNotification!=null) View.VISIBLE else View.GONE
        )
    }
}
