package extensions

import android.content.Context
import android.util.TypedValue

/**
 * This size in sp, in pixels for the context's font scale and density.
 */
fun Float.spToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, context.resources.displayMetrics)
