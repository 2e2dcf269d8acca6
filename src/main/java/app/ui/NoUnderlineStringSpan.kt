/*
 * A clickable text span that passes its stored text to the callback when tapped, and draws that
 * text without an underline.
 */
package app.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class NoUnderlineStringSpan(private val callback: (String) -> Unit, private val text: String) : ClickableSpan() {
    override fun onClick(widget: View) = callback(text)

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = false
    }
}
