/*
 * Builds the plain card section, which carries the savings calculator item next to the card icon,
 * the label and the button text, with no branded-card messaging.
 */
package paymentsection

import android.content.Context
import android.view.View
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import app.text.html.SpannableFactory
import payment.PaymentMethod2 as PaymentMethod

class StandardPaymentMethodMapper(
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
        // Only this strategy passes the savings calculator item through. The notification view is
        // visible only when the base class built an expired-card notice.
        return AcceleratedReviewItem.PaymentMethodAcceleratedItem(
            creditCardIcon = creditCardIcon,
            paymentMethodText = paymentMethodText,
            creditCardNotification = creditCardNotification,
            buttonText = buttonText,
            uiSavingsCalculatorItem = uiSavingsCalculatorItem,
            paymentMethodNotificationVisibility = if(creditCardNotification!=null) View.VISIBLE else View.GONE
        )
    }
}
