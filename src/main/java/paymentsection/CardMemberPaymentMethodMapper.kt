/*
 * Builds the card section for carts with card-member exclusive items. When the saved list holds
 * any branded card type, the result carries a branded-card message block, and its applied state
 * follows whether the default card is branded. Otherwise it carries a prompt to add a branded
 * card. Both variants show the expired-card notification view only when a notification was passed
 * in.
 */
package paymentsection

import android.content.Context
import android.view.View
import app.ui.util.getStringOrEmpty
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R
import app.text.html.SpannableFactory
import payment.PaymentMethod2 as PaymentMethod
import java.lang.ref.WeakReference

class CardMemberPaymentMethodMapper(
    context: Context,
    private val cardValidator: CardValidatorImpl,
    spannableProvider: SpannableFactory
) : BasePaymentMethodMapper(context, cardValidator, spannableProvider) {

    /**
     * A separate weak reference, because the base class keeps its own private; it is used only for
     * the add-card prompt text.
     */
    private val contextRef = WeakReference(context)

    override fun createAcceleratedItem(
        paymentMethods: List<PaymentMethod>?,
        switchedToBrandedCard: Boolean,
        creditCardIcon: Int,
        paymentMethodText: String,
        creditCardNotification: AcceleratedReviewItem.CreditCardNotification?,
        uiSavingsCalculatorItem: MyBagUIModel.MyBagUISavingsCalculatorItem?,
        buttonText: CharSequence
    ): AcceleratedReviewItem.PaymentMethodSection = when {
        // The applied flag passed on comes from the default card, not from switchedToBrandedCard.
        // When the default card is not branded, the preferred-card branch runs, and this condition
        // guarantees the branded card that branch needs.
        paymentMethods.containsBrandedCardType() -> AcceleratedReviewItem.PaymentMethodWithTenderShiftMessageAcceleratedItem(
            creditCardIcon = creditCardIcon,
            paymentMethodText = paymentMethodText,
            creditCardNotification = creditCardNotification,
            buttonText = buttonText,
            brandedCardMessageSection = buildBrandedCardMessageSection(
                paymentMethods,
                isDefaultCardBranded(paymentMethods),
                hasCardMemberExclusiveItems = true
            ),
            hasBranchedCardMessage = true,
            paymentMethodNotificationVisibility = if(creditCardNotification!=null) View.VISIBLE else View.GONE
        )
        else ->
            AcceleratedReviewItem.CardMemberExclusivePaymentWithoutBrandedCardAcceleratedItem(
                creditCardIcon = creditCardIcon,
                paymentMethodText = paymentMethodText,
                creditCardNotification = creditCardNotification,
                buttonText = buttonText,
                noBrandedCardMessageSection = createBrandedCardPromptSection(),
                paymentMethodNotificationVisibility = if(creditCardNotification!=null) View.VISIBLE else View.GONE

            )
    }

    private fun createBrandedCardPromptSection() =
        AcceleratedReviewItem.BrandedCardMessageSection(
            brandCardIcon = R.drawable.ic_card_gap,
            message = getStringOrEmpty(contextRef, R.string.text_add_branded_card_message)
        )

    /**
     * A null list counts as holding no branded card.
     */
    private fun List<PaymentMethod>?.containsBrandedCardType() = this?.any {
        cardValidator.isBrandedCardType(
            it.card.cardType
        )
    } ?: false

    /**
     * Checks the card type of the first entry flagged default; with no default or a null list, a
     * fallback type is checked instead.
     */
    private fun isDefaultCardBranded(paymentMethods: List<PaymentMethod>?): Boolean =
        with(cardValidator) {
            isBrandedCardType(
                paymentMethods?.firstOrNull {
                    it.isDefault
                }?.card?.cardType ?: ""
            )
        }
}
