/*
 * Turns a past timestamp in milliseconds into a localized relative phrase, such as a number of
 * days, using the largest unit that the elapsed time exceeds.
 */
package app.ui

import android.content.Context
import com.valvirex.mobile.gap.R
import java.util.Date

class TimeAgoFormatter(private val context: Context) {

    fun formatTimeAgo(date: Long): String {
        val diff = Date().time - date
        // Comparisons are strict and there is no hour unit. Exactly one day gives 1440 minutes, 5
        // hours gives 300 minutes, and a future date gives a negative diff and falls to Now.
        val unit = when {
            diff > Granularity.Years.value -> Granularity.Years
            diff > Granularity.Months.value -> Granularity.Months
            diff > Granularity.Weeks.value -> Granularity.Weeks
            diff > Granularity.Days.value -> Granularity.Days
            diff > Granularity.Minutes.value -> Granularity.Minutes
            diff > Granularity.Seconds.value -> Granularity.Seconds
            else -> Granularity.Now
        }
        // Now has a zero length, so there is nothing to divide by
        val qty = if (unit.value > 0) (diff / unit.value).toInt() else 0
        return when (unit) {
            TimeAgoFormatter.Granularity.Years -> context.resources.getQuantityString(R.plurals.granularity_years, qty, qty)
            TimeAgoFormatter.Granularity.Months -> context.resources.getQuantityString(R.plurals.granularity_months, qty, qty)
            TimeAgoFormatter.Granularity.Weeks -> context.resources.getQuantityString(R.plurals.granularity_weeks, qty, qty)
            TimeAgoFormatter.Granularity.Days -> context.resources.getQuantityString(R.plurals.granularity_days, qty, qty)
            TimeAgoFormatter.Granularity.Minutes -> context.resources.getQuantityString(R.plurals.granularity_minutes, qty, qty)
            // Anything up to one minute, and any future time, reads as now.
            TimeAgoFormatter.Granularity.Seconds, TimeAgoFormatter.Granularity.Now -> context.resources.getString(R.string.granularity_now)
        }
    }

    /**
     * Unit lengths in milliseconds, with a 28-day month and a 364-day year. Their order matters
     * only through the when above, which tests from the largest unit down.
     */
    enum class Granularity constructor(val value: Long) {
        Years(364 * 24 * 60 * 60 * 1000L),
        Months(28 * 24 * 60 * 60 * 1000L),
        Weeks(7 * 24 * 60 * 60 * 1000L),
        Days(24 * 60 * 60 * 1000L),
        Minutes(60 * 1000L),
        Seconds(1000L),
        Now(0)
    }

    companion object

}
