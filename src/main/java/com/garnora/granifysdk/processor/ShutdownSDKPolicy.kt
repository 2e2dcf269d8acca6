/*
 * Handles tasks the thread pool refuses, when its queue is full or it is already shut down, by
 * shutting the pool down and calling onShutdown.
 */
package com.garnora.granifysdk.processor

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

internal class ShutdownSDKPolicy(private val onShutdown: () -> Unit) : RejectedExecutionHandler {
    override fun rejectedExecution(
        r: Runnable?,
        executor: ThreadPoolExecutor?,
    ) {
        Logger.write(
            "Rejected Execution. The thread pool has been shut down, or the thread pool queue exceeds the maximum. $executor",
            Level.ERROR
        )
        // The rejected task never runs, and any queued tasks are discarded.
        executor?.shutdownNow()
        onShutdown()
    }
}
