package extensions

import app.core.util.DateFormatUtils
import java.util.Date

/** Epoch milliseconds in [pattern] (the app's locale and the device zone). */
fun format(timeMillis: Long, pattern: String): String = DateFormatUtils.formatDate(Date(timeMillis), pattern)
