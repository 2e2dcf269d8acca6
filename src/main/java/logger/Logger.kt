package logger

import android.util.Log

/**
 * The identity client's log: one line per message, tagged with the feature that wrote it.
 */
object Logger {
    fun log(feature: String, message: String) {
        Log.i(feature, message)
    }
}
