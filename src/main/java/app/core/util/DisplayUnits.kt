package app.core.util

import android.content.res.Resources
import kotlin.math.roundToInt

/** [dp] in pixels of the device's display. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
