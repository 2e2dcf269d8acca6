package app.text.html

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Turns HTML text (as the AMS messages carry it) into styled text. */
interface HtmlFormatter {
    fun fromHtml(source: String, flags: Int): Spanned
}

class HtmlFormatterImpl : HtmlFormatter {
    override fun fromHtml(source: String, flags: Int): Spanned = HtmlCompat.fromHtml(source, flags)
}
