package com.garnora.granifysdk.metrics

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger

/**
 * Counts named SDK metrics (e.g. shutdowns) for this process and logs each count.
 */
internal object Counter {
    private val counts = HashMap<String, Int>()

    @Synchronized
    fun count(metricType: String) {
        val count = (counts[metricType] ?: 0) + 1
        counts[metricType] = count
        Logger.write({ "Counter: $metricType = $count" }, Level.DEBUG)
    }
}
