/*
 * Builds the styled prompt that offers UPS locations, marking the trailing link text with bold and
 * the primary colour for Old Navy, or with an underline for other brands. It reuses the injected
 * builder, so each call empties it first.
 */
package app.checkout.view

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import app.core.Brand
import app.ui.util.getCompatColor
import app.ui.util.getStringOrEmpty
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference
import text.spannable.SpannableBuilder

class UpsLocationsTextBuilder(context: Context, private val spannableStringWrapper: SpannableBuilder, private val currentBrand: Brand) {
    private val contextRef: WeakReference<Context> = WeakReference(context)

    fun buildUpsLocationsText(): SpannableStringBuilder {
        with (spannableStringWrapper) {
            // Spans and text from an earlier call are removed first, otherwise they would pile up
            // in the shared builder.
            removeSpans()
            clear()
            val baseText = getStringOrEmpty(contextRef, R.string.text_checkout_address_ups_order_to_ups_location)
            val linkText = getStringOrEmpty(contextRef, R.string.text_checkout_address_ups_locations)
            val baseTextLength = append(baseText)
            // For a 40-character base text and a 13-character link text, the span runs from 27 to
            // 40.
            val buildBaseLength = baseTextLength.build().length
            // The link text sits at the end of the base text
            val start = buildBaseLength - linkText.length
            val end = buildBaseLength
            val color = contextRef.getCompatColor(R.attr.colorPrimary)
            if (currentBrand == Brand.OldNavy) {
                baseTextLength.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                baseTextLength.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                baseTextLength.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return baseTextLength.build()
        }
    }
}
