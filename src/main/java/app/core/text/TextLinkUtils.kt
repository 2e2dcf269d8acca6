package app.core.text

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

/**
 * Shows text that may carry HTML links (<a href>) with the links clickable.
 */
object TextLinkUtils {

    /** True while the field masks its text (a password transformation is set). */
    fun isPasswordHidden(editText: EditText): Boolean = editText.transformationMethod is PasswordTransformationMethod

    /** Colours the link text with the colour resource [colorRes]. */
    fun applyColor(textView: TextView, colorRes: Int) {
        textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))
    }

    fun setTextWithLinks(textView: TextView, text: String) {
        textView.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Replaces the links of [text] with spans that hand their URL to [onLinkClick] instead of opening it.
     */
    fun setLinkClickHandler(textView: TextView, text: CharSequence, onLinkClick: (String) -> Unit) {
        val spannable = SpannableString(text)
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onLinkClick(span.url)
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannable
    }
}
