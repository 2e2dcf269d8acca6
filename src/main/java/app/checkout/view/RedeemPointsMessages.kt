/*
 * Supplies the checkout payment messages about redeeming points, reading strings through a weakly
 * held context.
 */
package app.checkout.view

import android.content.Context
import app.core.util.formatCurrencyNoDecimals
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

class RedeemPointsMessages(context: Context) {

    private val contextRef: WeakReference<Context> = WeakReference(context)

    fun getCancellingPointsErrorMessage(): String {
        return getStringOrEmpty(contextRef, R.string.text_checkout_payment_cancelling_redeeming_points_error)
    }

    fun getRedeemingPointsErrorMessage(): String {
        return getStringOrEmpty(contextRef, R.string.text_checkout_payment_redeeming_points_error)
    }

    fun getRedeemingAmountMessage(amount: Double): String {
        // The amount is formatted as currency without decimals before it goes into the string
        // template.
        val formattedAmount = amount.formatCurrencyNoDecimals()
        return getFormattedStringOrEmpty(contextRef, R.string.text_checkout_payment_you_are_redeeming_x_amount, formattedAmount)
    }

    /**
     * Only the resource id is returned, so the caller formats the string and supplies the amount
     * itself.
     */
    fun getCancelledRedeemingAmountResId(): Int {
        return R.string.text_checkout_payment_you_cancelled_redeeming_x_amount
    }
}
