/*
 * Records touch activity into a shared TouchStatistics object. Each update() counts one touch,
 * tracks the seconds since the first touch, and registers a mutation on matchRequestMutator that
 * sets the match request's mouseStatistics to that same object. reset() zeroes the counters and
 * clears the start time.
 */
package com.garnora.granifysdk.featureTracking

import com.garnora.granifysdk.mutators.ModelMutator
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel
import java.math.BigDecimal
import java.util.Date

class TouchStatisticsUpdater(
    private val matchRequestMutator: ModelMutator<MatchRequestModel>,
    private val touchStatistics: TouchStatistics = TouchStatistics()
) {

    private fun addNewTouchMutation() {
        this.matchRequestMutator.addMutation {
            it.mouseStatistics = this.touchStatistics
        }
    }

    private fun calculateTouchTime(start: Long) {
        // Elapsed milliseconds become seconds plus 0.1; for example, a start 2500 ms ago gives 2.5
        // + 0.1 = 2.6.
        this.touchStatistics.touchTime.images =
            BigDecimal(Date().time - start).divide(BigDecimal(1000)).toDouble() + 0.1

    }

    private fun onFirstUpdate() {
        this.touchStatistics.touchTimeStart = Date().time
        this.touchStatistics.touchTime.images = this.touchStatistics.touchTime.images + 0.1
    }

    fun reset() {
        this.touchStatistics.touchTime = TouchTime(0.0)
        this.touchStatistics.touchTimeStart = null
        this.touchStatistics.touchStart = TouchStart(0)
    }

    fun update() {
        // A null start time marks the first update since construction or reset(), so that update
        // starts the clock instead of computing elapsed time.
        this.touchStatistics.touchTimeStart?.let { calculateTouchTime(it) } ?: this.onFirstUpdate()
        this.touchStatistics.touchStart.images += 1

        addNewTouchMutation()
    }
}
