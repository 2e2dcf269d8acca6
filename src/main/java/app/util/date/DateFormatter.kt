/*
 * Converts between text dates and times in the fixed patterns "yyyy-MM-dd", "HH:mm" and
 * "yyyy-MM-dd HH:mm" and Calendar or numeric parts. Every formatter takes the locale from
 * LocaleProvider and is created fresh on each call. The parse-to-Calendar methods fall back to the
 * current moment when parsing yields null. The split methods return null instead. combineDateTime
 * joins a date and a time with one space, which is the combined pattern that toDateOnly and
 * toTimeOnly parse.
 */
package app.util.date

import app.core.util.parseDate
import app.core.util.LocaleProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DateFormatter {

    private fun newFormatter(pattern: String) = SimpleDateFormat(pattern, LocaleProvider.getLocale())
    private fun now() = Date()

    fun parseDate(dateToParse: String): Calendar {
        val calender = Calendar.getInstance()
        val dateFormatForParsing = SimpleDateFormat("yyyy-MM-dd", LocaleProvider.getLocale())
        // When parsing yields null, the calendar is set to the current time rather than reporting
        // a failure.
        val datePast = dateFormatForParsing.parseDate(dateToParse)
        val convertedDate = datePast ?: now()
        calender.time = convertedDate
        return calender
    }

    fun parseTime(timeToParse: String): Calendar {
        val calender = Calendar.getInstance()
        val timeFormatForParsing = SimpleDateFormat("HH:mm", LocaleProvider.getLocale())
        // Only hours and minutes are parsed, so the date fields come from the pattern's defaults,
        // not from today.
        val timePast = timeFormatForParsing.parseDate(timeToParse)
        val convertedDate = timePast ?: now()
        calender.time = convertedDate
        return calender
    }

    fun toDateOnly(fullDate: String): String? {
        val dateWithTimeFormatForParsing = newFormatter("yyyy-MM-dd HH:mm")
        val datePast = dateWithTimeFormatForParsing.parseDate(fullDate)
        // Keeps only the date part; for example, "yyyy-MM-dd 14:30" input loses the "14:30".
        return if (datePast != null) newFormatter("yyyy-MM-dd").format(datePast) else null
    }

    fun formatTime(hour: Int, minute: Int): String {
        val calender = Calendar.getInstance()
        // Sets year, month, day, hour and minute in one call. The date fields are irrelevant
        // because only HH:mm is formatted, so formatTime(9, 5) gives "09:05".
        calender[0, 0, 0, hour] = minute
        val timeFormatForParsing = newFormatter("HH:mm")
        return timeFormatForParsing.format(calender.time)
    }

    fun formatDate(day: Int, month: Int, year: Int): String {
        val calendar = Calendar.getInstance()
        // Calendar months start at 0, so passing month 2 prints "03". The time fields keep the
        // current time, but they are not formatted.
        calendar[year, month] = day
        val dateFormatForParsing = newFormatter("yyyy-MM-dd")
        return dateFormatForParsing.format(calendar.time)
    }

    fun combineDateTime(date: String, time: String): String {
        return "$date $time"
    }

    fun currentDate(): String {
        return newFormatter("yyyy-MM-dd").format(now())
    }

    fun currentTime(): String {
        return newFormatter("HH:mm").format(now())
    }

    fun toTimeOnly(fullDate: String): String? {
        val dateWithTimeFormatForParsing = newFormatter("yyyy-MM-dd HH:mm")
        val datePast = dateWithTimeFormatForParsing.parseDate(fullDate)
        // Mirrors toDateOnly but keeps the HH:mm part, returning null when parsing yields null.
        return if (datePast != null) newFormatter("HH:mm").format(datePast) else null
    }

}
