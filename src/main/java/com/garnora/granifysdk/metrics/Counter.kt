package com.garnora.granifysdk.metrics

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger

/**
 * Counts named SDK metrics (e.g. shutdowns) for this process and logs each count.
 */
internal object Counter {
    private val counts = HashMap<String, Int>()

    private val countedOnce = HashSet<String>()

    @Synchronized
    fun count(metricType: String, by: Int = 1) {
        val count = (counts[metricType] ?: 0) + by
        counts[metricType] = count
        Logger.write({ "Counter: $metricType = $count" }, Level.DEBUG)
    }

    /** Counts metricType only the first time it is asked for in this process (a campaign page's "once" metrics). */
    @Synchronized
    fun countOnce(metricType: String, by: Int = 1) {
        if (countedOnce.add(metricType)) count(metricType, by)
    }
}
