package commonutils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.core.util.LocaleProvider
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A dollar amount without cents, e.g. 12.0 -> "$12". */
fun Double.formatAmount(): String =
    NumberFormat.getCurrencyInstance(Locale.US).apply { maximumFractionDigits = 0 }.format(this)

/** Points with grouping, e.g. 12500 -> "12,500". */
fun Int.formatPoints(): String = NumberFormat.getIntegerInstance(Locale.US).format(this)

/** The parsed date, or null when the text does not match this format. */
fun SimpleDateFormat.parseDateOrNull(text: String?): Date? =
    try {
        text?.let { parse(it) }
    } catch (e: ParseException) {
        null
    }

/** The date in [pattern]; "" for no date. */
fun Date?.formatDate(pattern: String): String =
    this?.let { SimpleDateFormat(pattern, LocaleProvider.getLocale()).format(it) }.orEmpty()

/**
 * The text followed by two tappable dots in [viewColor]: the first runs [onTwinDotTap] (details),
 * the second [onTCDotTap] (terms and conditions).
 */
fun CharSequence.toDotLinkSpannable(viewColor: Int, onTwinDotTap: () -> Unit, onTCDotTap: () -> Unit): Spannable {
    val builder = SpannableStringBuilder(this)
    listOf(onTwinDotTap, onTCDotTap).forEach { action ->
        builder.append(' ')
        val start = builder.length
        builder.append('\u2022')
        builder.setSpan(ColorLink(viewColor, action), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}

/** A link in [color] that runs [action] when tapped. */
class ColorLink(private val color: Int, private val action: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = action()

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = true
    }
}
