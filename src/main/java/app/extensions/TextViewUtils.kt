/*
 * Text sizing helpers for TextView. scaleTextSize uses a smaller multiplier as the system font
 * scale grows, so text grows less than the user setting asks. setEllipsizedText cuts a title to
 * the number of characters that fit the measured width. It does this at once if layout is done, or
 * once on the next layout change otherwise.
 */
package app.extensions

import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.widget.TextView

fun TextView.scaleTextSize(baseSizeSp: Float) {
    val fontScale = resources.configuration.fontScale

    when {
        // Example: fontScale 1.6 fails the first two checks and uses baseSizeSp * 1.2. At 1.1 or
        // below no branch matches and the size is not changed. Sizes are applied in pixel units.
        fontScale > 2f -> setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSizeSp)
        fontScale > 1.7f -> setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSizeSp * 1.1f)
        fontScale > 1.5f -> setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSizeSp * 1.2f)
        fontScale > 1.3f -> setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSizeSp * 1.3f)
        fontScale > 1.1f -> setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSizeSp * 1.3f)
    }
}

fun TextView.setEllipsizedText(screenTitle: String) {
    if (isLaidOut && !isLayoutRequested) {
        // breakText on a copy of the paint returns how many leading characters fit within the
        // measured width.
        val maxCharacters = Paint(paint).breakText(screenTitle, true, measuredWidth.toFloat(), null)
        // Example: length 20 and 15 characters that fit gives the first 16 characters. Length 16
        // gives the first 14, since 16 is not greater than 15+1. No ellipsis character is added.
        text = if (screenTitle.length > maxCharacters) screenTitle.substring(
            0, when {
                screenTitle.length > maxCharacters + 1 -> maxCharacters + 1
                else -> maxCharacters - 1
            }
        ) else screenTitle
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself so the cut is applied on one layout pass only.
                view!!.removeOnLayoutChangeListener(this)
                val maxChars = Paint(paint).breakText(screenTitle, true, measuredWidth.toFloat(), null)
                text = if (screenTitle.length > maxChars) screenTitle.substring(
                    0, when {
                        screenTitle.length > maxChars + 1 -> maxChars + 1
                        else -> maxChars - 1
                    }
                ) else screenTitle
            }
        })
    }
}
