/*
 * Checks TimeAgoFormatter's strings for past times against the current clock, and its Just now
 * result for a few seconds ago and for future times. Each case reads the clock once and offsets it
 * by whole minutes expressed in milliseconds.
 */
package app.ui

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeAgoFormatterTest {

    private val formatter = TimeAgoFormatter(RuntimeEnvironment.getApplication())
    /**
     * 60 × 1000 ms; longer offsets are built as multiples, e.g. 30 × 24 × 60 minutes for 30 days.
     */
    private val minute = 60 * 1000L

    @Test
    fun formatsTheLargestWholeUnitFromTheAppPlurals() {
        val now = System.currentTimeMillis()
        assertEquals("90 minutes ago", formatter.formatTimeAgo(now - 90 * minute))
        assertEquals("1 month ago", formatter.formatTimeAgo(now - 30 * 24 * 60 * minute))
        // A day plus one minute reads as 1 day; the extra minute keeps the offset clear of the
        // exact one-day boundary.
        assertEquals("1 day ago", formatter.formatTimeAgo(now - 24 * 60 * minute - minute))
    }

    @Test
    fun secondsAndFutureDatesReadAsNow() {
        val now = System.currentTimeMillis()
        // Thirty seconds is under a minute, so the result is Just now.
        assertEquals("Just now", formatter.formatTimeAgo(now - 30 * 1000L))
        assertEquals("Just now", formatter.formatTimeAgo(now + 60 * minute))
    }
}
