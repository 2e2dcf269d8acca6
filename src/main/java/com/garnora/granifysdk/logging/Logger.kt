package com.garnora.granifysdk.logging

import android.util.Log

/** The SDK's log: lines below [minimumLevel] are dropped; the lazy form builds its message only when written. */
object Logger {

    private const val TAG = "Beltato"

    var minimumLevel: Level = Level.INFO

    fun write(message: String, level: Level) {
        if (level >= minimumLevel) writeToConsole(message, level)
    }

    fun write(message: () -> String, level: Level) {
        if (level >= minimumLevel) writeToConsole(message(), level)
    }

    fun writeToConsole(message: String, level: Level) {
        Log.println(level.priority, TAG, message)
    }
}
