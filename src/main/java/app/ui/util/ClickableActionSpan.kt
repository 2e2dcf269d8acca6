package app.ui.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Span to handle clicking on a piece of text.
 *
 * @param action action to perform when the user clicks on the text that this span represents.
 */
class ClickableActionSpan(private val action: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        action.invoke()
    }

    /**
     * Super is not called, so the default link color is not applied. Color must come from another
     * span.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = true
    }
}
