/*
 * Fires the callback when the call count reaches the current interval, then restarts the count and
 * moves to the next interval, staying on the last one; for example, intervals [1, 3] fire on calls
 * 1, 4 and 7.
 */
package com.garnora.granifysdk.helpers

import java.util.ArrayList

internal class CallbackIntervalManager<T>(private val intervals: ArrayList<Int>, private val callback: (T) -> Unit) {

    private var count = 0
    private var currentIndex = 0

    fun invokeCallback(param: T) {
        this.count++

        if (this.intervals.size >= this.currentIndex + 1 && this.count >= this.intervals[this.currentIndex]) {
            this.callback(param)
            this.count = 0

            if (this.currentIndex != this.intervals.size - 1) {
                this.currentIndex++
            }
        }
    }
}
