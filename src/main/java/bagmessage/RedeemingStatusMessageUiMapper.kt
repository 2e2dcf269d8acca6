package bagmessage

import android.content.Context
import app.core.util.formatCurrency
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

/** Texts of the points-redeeming status in the bag. */
class RedeemingStatusMessageUiMapper(context: Context) {
    private val contextRef = WeakReference(context)

    /** "Points redeemed $10.00" for the amount the points bought. */
    fun mapSuccess(amount: Double): String =
        getFormattedStringOrEmpty(contextRef, R.string.text_checkout_payment_points_redeemed, amount.formatCurrency())

    fun mapError(): String = getStringOrEmpty(contextRef, R.string.text_checkout_payment_redeeming_points_error)

    /** The template "You cancelled redeeming %1$s" shown once redeemed points are removed from the bag. */
    fun getSuccessMessage(): String =
        getStringOrEmpty(contextRef, R.string.text_checkout_payment_you_cancelled_redeeming_x_amount)

    fun getErrorMessage(): String =
        getStringOrEmpty(contextRef, R.string.text_checkout_payment_cancelling_redeeming_points_error)
}
