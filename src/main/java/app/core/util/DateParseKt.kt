package app.core.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Null when the text does not match the format.
 */
fun SimpleDateFormat.parseDate(text: String?): Date? =
    try {
        text?.let { parse(it) }
    } catch (e: ParseException) {
        null
    }

fun String.parseDate(pattern: String): Date? = SimpleDateFormat(pattern, LocaleProvider.getLocale()).parseDate(this)
