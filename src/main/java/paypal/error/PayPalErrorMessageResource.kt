package paypal.error

import android.content.Context
import app.ui.util.getStringOrEmpty
import checkout2.LabelProvider
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

/**
 * Retrieves the localized body text of the PayPal error popup shown when placing an order
 */
class PayPalErrorMessageResource(context: Context) : LabelProvider {

    private val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * Resolved on every read through the weak reference; the resource id is also exposed so
     * callers can resolve it themselves.
     */
    override val label: String
        get() = contextRef.getStringOrEmpty(getErrorBodyResId())

    /**
     * Provide the resource id of the error body text
     */
    fun getErrorBodyResId() = R.string.text_place_order_popup_error_pay_pal_body
}
