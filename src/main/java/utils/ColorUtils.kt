/*
 * Converts colour resources to colour ints and dp to pixels for a given context.
 */
package utils

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

object ColorUtils {

    fun resolveColor(colorRes: Int, context: Context): Int = ContextCompat.getColor(context, colorRes)

    /**
     * [dp] in pixels for the context's screen density.
     */
    fun resolveDimension(dp: Int, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

    /**
     * Same result as resolveDimension: 16 dp on a screen of density 2.0 gives 32.0 px.
     */
    fun dpToPx(dp: Int, context: Context): Float = resolveDimension(dp, context)
}
