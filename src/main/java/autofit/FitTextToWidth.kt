package autofit

import android.util.TypedValue
import android.widget.TextView

/**
 * Shrinks the text size one pixel at a time until the text fits the view's width on one line,
 * never below [minTextSize] (pixels). A view not laid out yet (width 0) keeps its size.
 */
fun TextView.fitTextToWidth(minTextSize: Float) {
    val available = width - paddingStart - paddingEnd
    if (available <= 0) return
    val text = text?.toString().orEmpty()
    var size = textSize
    while (size > minTextSize && paint.measureText(text) > available) {
        size -= 1f
        setTextSize(TypedValue.COMPLEX_UNIT_PX, maxOf(size, minTextSize))
    }
}
