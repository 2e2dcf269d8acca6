/*
 * Builds the estimated-delivery label from a get-it-by date string. The injected formatter splits
 * the date, and its day name, month name and day number fill the string resource given at
 * construction.
 */
package app.bag.card

import android.content.Context
import androidx.annotation.StringRes
import app.ui.util.getFormattedStringOrEmpty
import com.valvirex.velmedex.domain.home.buy.cart.mapper.OrderSummaryGetItByDateFormatter
import java.lang.ref.WeakReference

class EstDeliveryTextMapper(
    context: Context,
    @StringRes private val stringResourceId: Int,
    private val getItByDateFormatter: OrderSummaryGetItByDateFormatter
) {
    private val contextRef: WeakReference<Context> = WeakReference(context)

    fun estimatedDeliveryText(shippingGetItByDate: String?, estDeliveryDateEnabled: Boolean): String? {
        // Returns null when the flag is off, when the date is null or blank, or when the formatter
        // returns null.
        return if (!shippingGetItByDate.isNullOrBlank() && estDeliveryDateEnabled) {
            getItByDateFormatter.formatGetItByDate(
                shippingGetItByDate
            )?.let {
                contextRef.getFormattedStringOrEmpty(
                    stringResourceId,
                    it.dayName,
                    it.monthName,
                    it.dayNumber
                )
            }
        } else {
            null
        }
    }
}
