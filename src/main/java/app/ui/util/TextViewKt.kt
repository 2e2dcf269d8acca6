package app.ui.util

import android.util.TypedValue
import android.widget.TextView

// Larger system font scales get a smaller multiplier so text does not grow out of bounds.
fun TextView.applyFontScale(baseSizeSp: Float) {
    val fontScale = resources.configuration.fontScale
    when {
        // The size is applied in pixels. At a fontScale of 1.1 or below, the existing size is
        // kept.
        fontScale > 2.0f -> setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSizeSp)
        fontScale > 1.7f -> setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSizeSp * 1.1f)
        // For example, a fontScale of 1.6 gives baseSizeSp * 1.2.
        fontScale > 1.5f -> setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSizeSp * 1.2f)
        fontScale > 1.3f -> setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSizeSp * 1.3f)
        fontScale > 1.1f -> setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSizeSp * 1.3f)
    }
}
