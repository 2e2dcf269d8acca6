package com.garnora.granifysdk.periodic

/**
 * Spaces out how often a campaign is shown: intervals are the seconds to wait after the 1st, 2nd,
 * ... showing (the last one repeats). An empty list never holds a campaign back.
 */
internal class CooldownManager(private val intervals: MutableList<Int>) {
    private var shownCount = 0
    private var lastShown = 0L

    @Synchronized
    fun canShow(now: Long = System.currentTimeMillis()): Boolean {
        if (shownCount == 0 || intervals.isEmpty()) return true
        val wait = intervals[minOf(shownCount, intervals.size) - 1] * 1000L
        return now - lastShown >= wait
    }

    @Synchronized
    fun recordShown(now: Long = System.currentTimeMillis()) {
        shownCount++
        lastShown = now
    }
}
