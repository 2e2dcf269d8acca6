/*
 * Converts dp to whole pixels by system display density, truncating fractions.
 */
package app.extensions

import android.content.res.Resources
import android.util.TypedValue

fun Int.dpToPx(): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    toFloat(),
    Resources.getSystem().displayMetrics
).toInt()
