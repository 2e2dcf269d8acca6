/*
 * Builds the promo details title and code header from string resources, and keeps the Context only
 * through a WeakReference so this helper does not keep it reachable.
 */
package promotext

import android.content.Context
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

class PromoTextHelper(context: Context) {

    private val contextRef = WeakReference(context)

    fun formatCodeHeader(code: String): String {
        return contextRef.getFormattedStringOrEmpty(R.string.text_promo_details_code_header, code)
    }

    fun getTitle(): String {
        return contextRef.getStringOrEmpty(R.string.text_promo_details_title)
    }
}
