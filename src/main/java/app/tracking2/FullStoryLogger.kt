/*
 * Forwards debug, error and info messages to the FullStory log under one shared tag, and drops
 * every message when enableLogs is false.
 */
package app.tracking2

import com.fullstory.FS

class FullStoryLogger(private val enableLogs: Boolean) {

    fun logDebug(value: String) {
        if (enableLogs) FS.log_d(LogTagHolder.TAG, value)
    }

    fun logError(value: String) {
        if (enableLogs) FS.log_e(LogTagHolder.TAG, value)
    }

    fun logInfo(value: String) {
        if (enableLogs) FS.log_i(LogTagHolder.TAG, value)
    }
}
