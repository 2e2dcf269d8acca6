package htmltext

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Styled text from the product page's info tab copy: HTML (links, <br>) in which the copy's own line breaks stay
 * breaks (ProductDetailViewModel.getInfoTabContent separates a tab's parts by blank lines, which HTML would fold
 * into spaces).
 */
object HtmlParser {
    fun fromHtml(source: String, flags: Int): Spanned = HtmlCompat.fromHtml(source.replace("\n", "<br>"), flags)
}
