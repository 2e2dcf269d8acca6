/*
 * Builds the help text shown for an empty search. It formats the help contact string with the
 * phone number, then makes the customer service label and the trailing phone number bold, tinted
 * with the brand color and clickable. Each of the two gets its own callback. Strings are read
 * through a weak reference to the context.
 */
package filter.tags

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.ui.NoUnderlineActionSpan
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

class EmptyStateTextFormatter(private val context: Context) {
    private val weakContext: WeakReference<Context> = WeakReference(context)

    fun buildCustomerServiceText(
        brandColor: Int,
        servicePhoneNumber: String,
        onCustomerServiceClick: () -> Unit,
        onPhoneClick: () -> Unit,
    ): Spannable {
        val customerService =
            weakContext.getStringOrEmpty(R.string.text_cdp_search_empty_state_customer_service)
        val spannableBuilder = SpannableStringBuilder()
        spannableBuilder.append(weakContext.getFormattedStringOrEmpty(
            R.string.text_cdp_search_empty_state_help_contact,
            servicePhoneNumber,
        ))
        // The customer service text is located within the help contact text
        val custServStartIndex = spannableBuilder.indexOf(customerService)
        // Span end is the start plus the label length. For example, a 16-character label at 44
        // covers 44 to 60.
        // If the label is not found in the formatted help text, it is left unstyled.
        val custServEndIndex = custServStartIndex + customerService.length
        // indexOf returns -1 when the label is missing. An empty label would match at 0 and give a
        // zero-length span, so both cases skip styling.
        if (custServStartIndex >= 0 && customerService.isNotEmpty()) {
            spannableBuilder.setSpan(
                NoUnderlineActionSpan(onCustomerServiceClick),
                custServStartIndex,
                custServEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                custServStartIndex,
                custServEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableBuilder.setSpan(
                ForegroundColorSpan(brandColor),
                custServStartIndex,
                custServEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The phone span covers the last servicePhoneNumber.length characters, so this relies on
        // the formatted help string ending with the number. For example, text of length 60 and a
        // 14-character number give span 46 to 60.
        spannableBuilder.setSpan(
            NoUnderlineActionSpan(onPhoneClick),
            spannableBuilder.length - servicePhoneNumber.length,
            spannableBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            spannableBuilder.length - servicePhoneNumber.length,
            spannableBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableBuilder.setSpan(
            ForegroundColorSpan(brandColor),
            spannableBuilder.length - servicePhoneNumber.length,
            spannableBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A fresh builder is made on each call and returned with its spans attached.
        return spannableBuilder
    }
}
