/*
 * Turns slash-separated month/day/year strings into a localized full day name, full month name and
 * unpadded day-of-month, using the constructor locale for parsing and display. Input is first
 * padded to fit MM/dd/yyyy, then parsed, and results are cached by the padded string, so a null
 * from either step means the input was not usable.
 */
package com.valvirex.velmedex.domain.home.buy.cart.mapper

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.TextStyle
import java.util.Locale

private const val DATE_PATTERN = "MM/dd/yyyy"

private const val SLASH = "/"

private const val ZERO = 0

private const val ONE = 1

private const val TWO = 2

private const val ZERO_STRING = '0'

class OrderSummaryGetItByDateFormatter(private val locale: Locale) {

    data class GetItByDate(
        val dayName: String,
        val monthName: String,
        val dayNumber: String
    )

    private val dateFormatter by lazy { DateTimeFormatter.ofPattern(DATE_PATTERN, locale) }

    /**
     * Keyed by the normalized string, so inputs that differ only in padding share one entry; each
     * distinct valid date is built once and the map keeps growing with new ones.
     */
    private val memoizedDates = mutableMapOf<String, GetItByDate>()

    private fun createGetItByDate(date: LocalDate): GetItByDate {
        return GetItByDate(
            dayName = date.dayOfWeek.getDisplayName(TextStyle.FULL, locale),
            monthName = date.month.getDisplayName(TextStyle.FULL, locale),
            dayNumber = date.dayOfMonth.toString()
        )
    }

    private fun normalizeDateString(rawDate: String): String? {
        return try {
            // Fewer than three parts makes the destructuring throw IndexOutOfBoundsException,
            // which gives null; parts beyond the third are ignored.
            val (month, day, year) = rawDate.split(SLASH)

            // Month and day are padded to two digits and the year is left as is, so a month of 3
            // and day of 7 become "03" and "07", while dayNumber later comes back as "7".
            month.padStart(TWO, ZERO_STRING) + SLASH +
                day.padStart(TWO, ZERO_STRING) + SLASH + year
        } catch (ex: IndexOutOfBoundsException) {
            null
        }
    }

    private fun parseRawDate(rawDate: String): LocalDate? {
        return try {
            LocalDate.parse(rawDate, dateFormatter)
        } catch (e: DateTimeParseException) {
            null
        }
    }

    /**
     * The cache is consulted only after normalization and parsing both succeed, so invalid strings
     * are never stored.
     */
    fun formatGetItByDate(rawDate: String): GetItByDate? {
        return normalizeDateString(rawDate)?.let { normalizedDate ->
            parseRawDate(normalizedDate)?.let { localDate ->
                memoizedDates.getOrPut(normalizedDate) {
                    createGetItByDate(localDate)
                }
            }
        }
    }
}
