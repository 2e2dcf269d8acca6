package com.garnora.granifysdk.util

import android.os.Handler
import android.os.Looper

/**
 * Runs view work on the main thread: at once when already on it, else posted to it.
 */
internal class ThreadDispatcher {
    fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }
}
