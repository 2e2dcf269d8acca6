package forms

import app.core.util.DateFormatUtils
import app.core.util.parseDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/** The text read with [formatter]; null when it does not parse. */
fun parseWith(formatter: SimpleDateFormat, text: String): Date? = formatter.parseDate(text)

fun formatWith(formatter: SimpleDateFormat, date: Date): String = formatter.format(date)

fun formatDate(date: Date, pattern: String): String = DateFormatUtils.formatDate(date, pattern)

/** Whole days from [other] to this date (negative when this date is earlier). */
fun Date.daysBetween(other: Date): Int = TimeUnit.MILLISECONDS.toDays(time - other.time).toInt()

/** This date text from [sourceFormat] to [targetFormat]; "" when it does not parse. */
fun String.reformatDate(sourceFormat: String, targetFormat: String): String =
    DateFormatUtils.formatDate(this, sourceFormat, targetFormat)
