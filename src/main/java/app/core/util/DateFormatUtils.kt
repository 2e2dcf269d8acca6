package app.core.util

import java.text.SimpleDateFormat
import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

object DateFormatUtils {

    private fun formatter(pattern: String) = SimpleDateFormat(pattern, LocaleProvider.getLocale())

    /**
     * Gives a burn date as "yyyy/MM/dd HH:mm". A date without a time lasts to the end of its day,
     * so "2026/12/31" becomes "2026/12/31 23:59". Patterns without the time ignore the suffix.
     */
    fun normalizeDate(date: String): String =
        if (date.length == "yyyy/MM/dd".length) "$date 23:59" else date

    fun currentDate(pattern: String): String = formatter(pattern).format(Date())

    /** 1 is Sunday, as in Calendar.DAY_OF_WEEK. */
    fun currentDayOfWeek(): Int = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

    fun formatDate(date: Date, pattern: String): String = formatter(pattern).format(date)

    /** Reformats a date string. An unparseable date gives "". */
    fun formatDate(date: String, sourceFormat: String, targetFormat: String): String =
        date.parseDate(sourceFormat)?.let { formatDate(it, targetFormat) }.orEmpty()

    /** The "MM/yy" of the card form as "yyyy-MM", the form stored cards carry. */
    fun formatExpirationDate(expiration: String): String = formatDate(expiration, "MM/yy", "yyyy-MM")

    /** "MM/yy" with a real month; the card stays valid to the end of that month. */
    fun isValidExpiry(expiry: String): Boolean {
        val format = formatter("MM/yy").apply { isLenient = false }
        val date = format.parseDate(expiry) ?: return false
        val endOfMonth = Calendar.getInstance().apply {
            time = date
            add(Calendar.MONTH, 1)
        }
        return Date().before(endOfMonth.time)
    }
}

/**
 * A date parsed in the device zone from a string that was in [timeZoneId] (e.g. a literal 'Z'
 * pattern) becomes the instant it names. Null for an unknown zone id.
 */
fun Date.toTimeZone(timeZoneId: String): Date? =
    try {
        val wallClock = LocalDateTime.ofInstant(toInstant(), ZoneId.systemDefault())
        Date.from(wallClock.atZone(ZoneId.of(timeZoneId)).toInstant())
    } catch (e: DateTimeException) {
        null
    }
