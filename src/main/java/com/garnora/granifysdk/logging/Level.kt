package com.garnora.granifysdk.logging

/** Severity of an SDK log line, lowest first. */
enum class Level(val priority: Int) {
    DEBUG(android.util.Log.DEBUG),
    INFO(android.util.Log.INFO),
    WARN(android.util.Log.WARN),
    ERROR(android.util.Log.ERROR),
    CRITICAL(android.util.Log.ASSERT)
}
