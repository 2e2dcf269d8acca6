/*
 * Sets the fill color on gradient, shape or plain color drawables. Any other drawable type is left
 * unchanged.
 */
package ui.colorfilter

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable

fun Drawable.setDrawableColor(colorInt: Int) {
    when (this) {
        is GradientDrawable -> setColor(colorInt)
        is ShapeDrawable -> paint.color = colorInt
        is ColorDrawable -> color = colorInt
    }
}
