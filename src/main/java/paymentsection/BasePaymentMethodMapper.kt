/*
 * Turns saved payment methods and checkout flags into the payment-method section of the
 * accelerated checkout review. createPaymentMethodSection chooses PayPal first, then Afterpay, and
 * otherwise the card path. The card path finds the default card, builds its icon, its label and an
 * expired-card notice, and hands them to the subclass's createAcceleratedItem. Subclasses may also
 * call buildBrandedCardMessageSection. It either styles an applied-card message, or picks a
 * preferred branded card and pairs its icon and id with a member message.
 */
package paymentsection

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import app.core.Brand
import app.core.toModel
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R
import app.ui.BrandConfig
import payment.PaymentMethod2 as PaymentMethod
import app.text.html.SpannableFactory
import app.ui.util.getStringOrEmpty
import java.lang.ref.WeakReference

abstract class BasePaymentMethodMapper(
    private val context: Context,
    private val cardValidator: CardValidatorImpl,
    private val spannableProvider: SpannableFactory,
) : PaymentMethodSectionProvider {
    /**
     * Passed to getStringOrEmpty for the string lookups here; colors and the direct getString
     * calls use the context itself.
     */
    private val contextRef = WeakReference(context)

    override fun createPaymentMethodSection(
        paymentMethods: List<PaymentMethod>?,
        isPayPalApplied: Boolean,
        isAfterpayApplied: Boolean,
        switchedToBrandedCard: Boolean,
        uiSavingsCalculatorItem: MyBagUIModel.MyBagUISavingsCalculatorItem?,
        buttonText: CharSequence,
    ) = when {
        // PayPal wins when both vendor flags are set; neither vendor branch reads the card list,
        // so a null list still yields a section.
        isPayPalApplied -> createPayPalSection(buttonText)
        isAfterpayApplied -> createAfterpaySection(buttonText)
        else -> buildCardPaymentSection(
            paymentMethods, switchedToBrandedCard,uiSavingsCalculatorItem,buttonText)
    }

    /**
     * Each strategy implements this to customize how the final item is constructed.
     */
    abstract fun createAcceleratedItem(
        paymentMethods: List<PaymentMethod>?,
        switchedToBrandedCard: Boolean,
        creditCardIcon: Int,
        paymentMethodText: String,
        creditCardNotification: AcceleratedReviewItem.CreditCardNotification?,
        uiSavingsCalculatorItem: MyBagUIModel.MyBagUISavingsCalculatorItem?,
        buttonText: CharSequence,
    ): AcceleratedReviewItem.PaymentMethodSection



    private fun buildCardPaymentSection(
        paymentMethods: List<PaymentMethod>?,
        switchedToBrandedCard: Boolean,
        uiSavingsCalculatorItem: MyBagUIModel.MyBagUISavingsCalculatorItem?,
        buttonText: CharSequence,
    ): AcceleratedReviewItem.PaymentMethodSection? {
        // Returns null when the list is null, has no entry flagged default, or the default has no
        // card; then createPaymentMethodSection returns null and no subclass hook runs.
        val defaultMethod = findDefaultPaymentMethod(paymentMethods) ?: return null
        val defaultCard = defaultMethod.card ?: return null

        val cardType = defaultCard.cardType
        val cardIcon = cardValidator.getCardIcon(cardType)
        // The label is the card's display name and its last four digits joined by a space, e.g.
        // name 'Card' and '1234' give 'Card 1234'.
        val cardLabel = "${getStringOrEmpty(contextRef, cardValidator.getCardNameRes(cardType))} ${defaultCard.lastFour}"
        // Only an expired card gets a notification: the whole prompt is colored black on a red
        // error background. Subclasses show the notification view only when this is non-null.
        val notification = if (defaultCard.isExpired) {
            val promptText = getStringOrEmpty(contextRef, R.string.text_accelerated_review_card_expired)
            spannableProvider.toSpannable(promptText).apply {
                setSpan(
                    ForegroundColorSpan(context.getColor(R.color.black)),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }.let { spannablePrompt ->
                AcceleratedReviewItem.CreditCardNotification(
                    errorNotificationBackground = R.drawable.background_notification_error_red,
                    errorBackgroundColor = context.getColor(R.color.error_red),
                    errorIcon = R.drawable.ic_alert_error_red,
                    errorNotificationText = spannablePrompt
                )
            }
        } else null

        // The full list is passed along too, so strategies can look at cards other than the
        // default one.
        return createAcceleratedItem(
            paymentMethods,
            switchedToBrandedCard,
            cardIcon,
            cardLabel,
            notification,
            uiSavingsCalculatorItem,
            buttonText
        )
    }

    /**
     * Vendor sections carry no card notification, so their notification view is always hidden.
     */
    private fun createAfterpaySection(buttonText: CharSequence): AcceleratedReviewItem.PaymentMethodSection {
        val vendor = getStringOrEmpty(contextRef, R.string.text_accelerated_review_afterpay_vendor)

        return  AcceleratedReviewItem.PaymentMethodAcceleratedItem(
            creditCardIcon = R.drawable.ic_payment_vendor_afterpay,
            paymentMethodText = vendor,
            buttonText = buttonText,
            paymentMethodNotificationVisibility = View.GONE
        )
    }

    private fun createPayPalSection(buttonText: CharSequence): AcceleratedReviewItem.PaymentMethodSection {
        val vendor = getStringOrEmpty(contextRef, R.string.text_accelerated_review_paypal_vendor)
        return AcceleratedReviewItem.PaymentMethodAcceleratedItem(
            creditCardIcon = R.drawable.ic_payment_vendor_paypal,
            paymentMethodText = vendor,
            buttonText = buttonText,
            paymentMethodNotificationVisibility = View.GONE
        )

    }

    /**
     * A null list gives null, and a set switched flag gives the styled applied message. Otherwise
     * a preferred branded card's id and icon are paired with a member message. That last branch
     * needs at least one branded card in the list, because selectPreferredPaymentMethod ends with
     * first().
     */
    fun buildBrandedCardMessageSection(
        paymentMethods: List<PaymentMethod>?,
        switchedToBrandedCard: Boolean,
        hasCardMemberExclusiveItems: Boolean,
    ): AcceleratedReviewItem.BrandedCardMessageSection? =
        when {
            paymentMethods == null -> null
            switchedToBrandedCard -> {
                val message = spannableProvider.toSpannable(context.getString(R.string.text_tender_shift_card_applied_message))
                    .apply {
                        val color: Int = context.getColor(R.color.black_100)
                        // Bold and color stop at the character before the first '('. For example,
                        // in 'Card applied (x)' the '(' is at 13, so the span is [0, 12) and
                        // covers 'Card applied' without the space. The string must have a '('
                        // after its first character for this end index to be valid.
                        val index = indexOf("(").minus(1)
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            index,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            ForegroundColorSpan(color),
                            0,
                            index,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                AcceleratedReviewItem.BrandedCardMessageSection(message = message)

            }
            else -> {

                paymentMethods?.let {
                    val defaultPayment = selectPreferredPaymentMethod(it)
                    val cardType = defaultPayment.card.cardType
                    val cardIcon = cardValidator.getCardIcon(cardType)
                    AcceleratedReviewItem.BrandedCardMessageSection(
                        cardId = defaultPayment.card.id,
                        brandCardIcon = cardIcon,
                        message = createCardMemberMessage(hasCardMemberExclusiveItems)
                    )
                }
            }
        }

    // Prefers branded cards of the current brand, then exclusive card types among them.
    private fun selectPreferredPaymentMethod(paymentMethods: List<PaymentMethod>): PaymentMethod {
        val validCards = paymentMethods.filter {
            cardValidator.isBrandedCardType(it.card.cardType)
        }
        // The brand is read from the default BrandConfig on every call, so the preferred card
        // follows the app's configured brand.
        val currentBrand = toModel(BrandConfig.getDefault().getBrand())
        val brandMatchingCards = validCards.filter {
            it.card.cardBrand == currentBrand.cardBrand
        }
        val brandAndMatchingExclusiveCards =
            brandMatchingCards.filter {
                cardValidator.isExclusiveCardType(it.card.cardType)
            }
        // Cards are chosen in this order: an exclusive card of the current brand, any card of the
        // current brand, an exclusive card of another brand, then the first branded card. Example:
        // A is another brand and exclusive, and B is the current brand and not exclusive. B is
        // picked, because a brand match beats exclusivity.
        return when {
            brandMatchingCards.isEmpty().not() ->
                if (brandAndMatchingExclusiveCards.isEmpty()
                        .not()
                ) brandAndMatchingExclusiveCards.first() else brandMatchingCards.first()

            else -> {
                val exclusiveCards =
                    validCards.filter { cardValidator.isExclusiveCardType(it.card.cardType) }
                if (exclusiveCards.isEmpty()
                        .not()
                ) exclusiveCards.first() else validCards.first()
            }
        }
    }

    /**
     * With member-exclusive items, the default prompt is colored error red over its full length;
     * otherwise the plain tender-shift message is returned unstyled.
     */
    private fun createCardMemberMessage(hasCardMemberExclusiveItems: Boolean): CharSequence =
        if (hasCardMemberExclusiveItems) {
            spannableProvider.toSpannable(context.getString(R.string.text_use_branded_card_message_default)).apply {
                setSpan(
                    ForegroundColorSpan(context.getColor(R.color.error_red)),
                    0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            getStringOrEmpty(contextRef, R.string.text_tender_shift_card_message)
        }

    /**
     * If several entries are flagged default, the first one wins.
     */
    private fun findDefaultPaymentMethod(paymentMethods: List<PaymentMethod>?) =
        paymentMethods?.firstOrNull { it.isDefault }
}
