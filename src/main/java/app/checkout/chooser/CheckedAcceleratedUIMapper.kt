/*
 * Turns one saved payment card into a checked or unchecked chooser row for the accelerated payment
 * list. toChooserItem runs the card through the formatter, decides whether the tender shift
 * message shows, and picks the row type from the card's isSelected flag. Both row builders share
 * one helper that builds the accessibility label by putting a localized checked or not checked
 * word in front of the card text.
 */
package app.checkout.chooser

import android.content.Context
import app.ui.util.getStringOrEmpty
import app.bag2.CheckoutFlags
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference
import formatters.PaymentMethodItemCheckedFormatter
import payment.PaymentMethod2

class CheckedAcceleratedUIMapper(
    context: Context,
    private val paymentMethodItemCheckedFormatter: PaymentMethodItemCheckedFormatter,
    private val checkoutFeatureFlagsHelper: CheckoutFlags,
    private val cardValidatorImpl: CardValidatorImpl
) {
    /**
     * Held weakly so the mapper does not keep the Context alive; every string lookup goes through
     * this reference.
     */
    private val contextRef = WeakReference(context)

    //region public
    fun toChooserItem(paymentMethod: PaymentMethod2): ChooserItem {
        val formattedPaymentMethod = paymentMethodItemCheckedFormatter.format(paymentMethod)
        val tenderShiftMessageVisibility = shouldShowTenderShift(paymentMethod)
        // The row type carries the selection, not a field inside it, so a change of isSelected
        // means a different ChooserItem subclass.
        return if (paymentMethod.isSelected) {
            buildCheckedItem(formattedPaymentMethod, tenderShiftMessageVisibility)
        } else {
            buildUncheckedItem(formattedPaymentMethod, tenderShiftMessageVisibility)
        }
    }
    //endregion

    //region private
    private fun shouldShowTenderShift(paymentMethod: PaymentMethod2): Boolean {
        // Both conditions must hold. With the payment message flag off no card shows the message,
        // and with it on only card types the validator calls branded do.
        return checkoutFeatureFlagsHelper.shouldShowPaymentMessage() && cardValidatorImpl.isBrandedCard(paymentMethod.card.cardType)
    }

    private fun buildCheckedItem(formattedPaymentMethod: PaymentMethodItemCheckedFormatter.FormattedPaymentMethod, tenderShiftMessageVisibility: Boolean): ChooserItem.ChooserItemCheckedAcceleratedPaymentMethod {
        // For card info "Card ending 1234" the label is the checked string, a space, then "Card
        // ending 1234", so the state is read out before the card.
        val accessibilityLabel = withCheckedState(true, formattedPaymentMethod.cardInfo)
        return ChooserItem.ChooserItemCheckedAcceleratedPaymentMethod(
                formattedPaymentMethod.id,
                formattedPaymentMethod.cardInfo,
                accessibilityLabel,
                false,
                tenderShiftMessageVisibility,
                formattedPaymentMethod.imageRes,
                formattedPaymentMethod.content)
    }

    private fun buildUncheckedItem(formattedPaymentMethod: PaymentMethodItemCheckedFormatter.FormattedPaymentMethod, tenderShiftMessageVisibility: Boolean): ChooserItem.ChooserItemUncheckedAcceleratedPaymentMethod {
        val accessibilityLabel = withCheckedState(false, formattedPaymentMethod.cardInfo)
        return ChooserItem.ChooserItemUncheckedAcceleratedPaymentMethod(
            formattedPaymentMethod.id,
            formattedPaymentMethod.cardInfo,
            accessibilityLabel,
            false,
            tenderShiftMessageVisibility,
            formattedPaymentMethod.imageRes,
            formattedPaymentMethod.content)
    }

    private fun checkedLabel(): String {
        return contextRef.getStringOrEmpty(R.string.text_accessibility_checked)
    }

    private fun uncheckedLabel(): String {
        return contextRef.getStringOrEmpty(R.string.text_accessibility_not_checked)
    }

    //endregion

    //region helpers
    private fun withCheckedState(isChecked: Boolean, cardInfo: String): String {
        return (if (isChecked) checkedLabel() else uncheckedLabel()) + " ${cardInfo}"
    }

    //endregion
}
