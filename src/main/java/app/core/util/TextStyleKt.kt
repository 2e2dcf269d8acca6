package app.core.util

import android.graphics.Typeface
import android.widget.TextView

/** Sets the text's style (Typeface.NORMAL, BOLD, ITALIC, BOLD_ITALIC) on its current font family. */
fun TextView.applyTextStyle(style: Int) {
    typeface = Typeface.create(typeface, style)
}
