package app.config

import android.content.Context
import android.util.TypedValue

/** The dimension a theme attribute points at, in sp (as TextView.setTextSize takes it). */
fun Context.getDimensionFromAttr(attributeRes: Int): Float {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeRes, typedValue, true)
    return resources.getDimension(typedValue.resourceId) / resources.displayMetrics.scaledDensity
}
