/*
 * Turns each Annotation span in a SpannedString into a link. The i-th annotation gets the i-th
 * action as a ClickableActionSpan, plus a style and a color span over the same range, built in the
 * given SpannableBuilder. Any other CharSequence, or any exception, yields a copy without the link
 * spans.
 */
package app.ui.util

import android.graphics.Typeface
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import text.spannable.SpannableBuilder

fun CharSequence.applyClickableSpans(
    typeface: Int = Typeface.BOLD,
    @ColorInt linkColor: Int,
    spannableWrapper: SpannableBuilder = SpannableBuilder(),
    vararg actionsByOrder: () -> Unit,
): Spannable {
    try {
        // The builder can be passed in and reused, so its previous spans and text are cleared
        // first.
        spannableWrapper.removeSpans()
        spannableWrapper.clear()
        // The cast fails for any CharSequence that is not a SpannedString;
        //  the catch below then returns a plain copy of the text.
        val spanned = this as SpannedString
        spannableWrapper.append(spanned)

        // Work on each of the annotations that are defined on the source string
        val annotations = spanned.getSpans(0, spanned.length, Annotation::class.java)
        for (i in annotations.indices) {
            val annotation = annotations[i]
            // Fewer actions than annotations stops early: with three annotations and two actions,
            // only the first two ranges become links.
            val action = actionsByOrder.getOrNull(i) ?: return spannableWrapper.build()
            // Apply clickable link span
            spannableWrapper.setSpan(
                ClickableActionSpan(action),
                spanned.getSpanStart(annotation),
                spanned.getSpanEnd(annotation),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableWrapper.setSpan(
                StyleSpan(typeface),
                spanned.getSpanStart(annotation),
                spanned.getSpanEnd(annotation),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableWrapper.setSpan(
                ForegroundColorSpan(linkColor),
                spanned.getSpanStart(annotation),
                spanned.getSpanEnd(annotation),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
        return spannableWrapper.build()
    } catch (cce: Exception) {
        val spanned = SpannedString(this)
        return SpannableString(spanned)
    }
}
