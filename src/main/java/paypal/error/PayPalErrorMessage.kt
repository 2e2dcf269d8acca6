package paypal.error

import android.content.Context
import app.ui.util.getStringOrEmpty
import checkout2.LabelProvider
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

/**
 * Retrieves the localized body text of the PayPal error popup shown when placing an order
 */
class PayPalErrorMessage(context: Context) : LabelProvider {

    /**
     * Held weakly so this provider does not keep the Context alive, and label reads it on every
     * access.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    override val label: String
        get() = contextRef.getStringOrEmpty(R.string.text_place_order_popup_error_pay_pal_body)
}
