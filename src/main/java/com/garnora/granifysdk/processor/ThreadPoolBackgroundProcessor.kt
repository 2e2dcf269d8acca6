/*
 * Runs blocks one at a time, in submission order, on a single worker thread with a bounded queue.
 */
package com.garnora.granifysdk.processor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class ThreadPoolBackgroundProcessor(onShutdown: () -> Unit) : BackgroundProcessor {
    /**
     * With the worker busy and 30 blocks waiting, the next execute is rejected, which shuts the
     * SDK down.
     */
    private val executor =
        ThreadPoolExecutor(
            1,
            1,
            0L,
            TimeUnit.MILLISECONDS,
            LinkedBlockingQueue(30),
            ShutdownSDKPolicy(onShutdown),
        )

    override fun execute(block: () -> Unit) {
        executor.execute(block)
    }

    override fun shutdownNow() {
        if (!executor.isShutdown) {
            executor.shutdownNow()
        }
    }
}
