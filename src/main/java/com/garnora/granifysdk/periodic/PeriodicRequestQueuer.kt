package com.garnora.granifysdk.periodic

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Abstract class for periodic request queuing
 * @property initial_delay_seconds The initial delay before the first execution
 * @property delay_period_seconds The delay between each subsequent execution
 * @property executor The executor to use for scheduling the requests
 */
abstract class PeriodicRequestQueuer(
    private val initial_delay_seconds: Long,
    private val delay_period_seconds: Long,
    private var executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
) {
    /**
     * Set only after the first successful schedule(); stop() never clears it, so after stop() only
     * resume() schedules again.
     */
    private var started = false
    protected abstract fun queueRequest()

    /**
     * scheduleWithFixedDelay cancels all later runs once a run throws, so each run's exceptions
     * are caught here.
     */
    private fun queueRequestWithErrorHandling() {
        executeWithExceptionHandling {
            queueRequest()
        }
    }

    private fun schedule() {
        // Recreate executor if it was shut down
        if (executor.isShutdown) {
            // Covers an executor that was shut down before start().
            Logger.write({ "${this.javaClass.simpleName}: Executor was shutdown, creating a new one" }, Level.DEBUG)
            executor = Executors.newSingleThreadScheduledExecutor()
        }
        // Fixed delay counts from the end of one run to the start of the next, so runs never
        // overlap.
        executor.scheduleWithFixedDelay(
            { queueRequestWithErrorHandling() },
            initial_delay_seconds,
            delay_period_seconds,
            TimeUnit.SECONDS
        )
    }

    protected fun executeWithExceptionHandling(process: () -> Unit) {
        try {
            process()
        } catch (e: Exception) {
            Logger.write(
                "${this.javaClass.simpleName} execution failed due to exception: ${e.stackTraceToString()}",
                Level.ERROR
            )
        }
    }

    /**
     * Resume the queuer after a previous stop(). Creates a new executor if needed.
     * Safe to call repeatedly.
     */
    fun resume() {
        // A running executor already holds the schedule, so rescheduling would double the runs.
        if (!executor.isShutdown) {
            Logger.write({ "${this.javaClass.simpleName}: resume() ignored; executor already running" }, Level.DEBUG)
            return
        }
        Logger.write({ "${this.javaClass.simpleName}: resuming with new executor" }, Level.DEBUG)
        executor = Executors.newSingleThreadScheduledExecutor()
        schedule()
    }

    /**
     * Start the queuer. Safe to call multiple times; subsequent calls are ignored.
     */
    fun start() {
        if (started) {
            Logger.write({ "${this.javaClass.simpleName}: start() ignored; already started" }, Level.DEBUG)
            return
        }
        Logger.write({ "${this.javaClass.simpleName}: starting" }, Level.DEBUG)
        schedule()
        started = true
    }

    /**
     * Stop the queuer. Safe to call multiple times; subsequent calls are ignored.
     */
    fun stop() {
        if (executor.isShutdown) {
            Logger.write({ "${this.javaClass.simpleName}: stop() ignored; executor already stopped" }, Level.DEBUG)
            return
        }
        Logger.write({ "${this.javaClass.simpleName}: stopping" }, Level.DEBUG)
        // Interrupts a run in progress and drops the pending schedule; the executor cannot be
        // reused.
        executor.shutdownNow()
    }
}
