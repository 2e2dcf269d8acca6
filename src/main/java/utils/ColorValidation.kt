package utils

import android.graphics.Color

/** True when the string is a colour Color.parseColor reads ("#RRGGBB", "#AARRGGBB" or a colour name). */
fun String.isValidColor(): Boolean = runCatching { Color.parseColor(this) }.isSuccess
