/*
 * Chooses between two strings by checking whether the first fits on one line at the view's
 * measured width. It checks at once if the view is laid out, otherwise once after the next layout
 * pass.
 */
package app.core.util

import android.graphics.Paint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat

fun AppCompatTextView.setTextIfFits(desiredText: String, fallbackText: String) {
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
        val width: Int = measuredWidth
        val paint: Paint = Paint(this.paint)
        // breakText counts the characters that fit. For example, 20 characters with 14 fitting
        // selects the fallback.
        val lengthToStay: Int = paint.breakText(desiredText, true, width.toFloat(), null)
        text = if (desiredText.length > lengthToStay) fallbackText else desiredText
    } else {
        // Have to postpone it until the layout is done
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed first so the check runs once, not on every later layout.
                v.removeOnLayoutChangeListener(this)
                val lengthToStay: Int = Paint(paint).breakText(desiredText, true, measuredWidth.toFloat(), null)
                text = if (desiredText.length <= lengthToStay) desiredText else fallbackText
            }
        })
    }
}
