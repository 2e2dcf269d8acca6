/*
 * Gathers errors from several ErrorTriggerSource streams and keeps their retry actions in a FIFO
 * queue. Only the first error of a pending batch is shown through the attached ErrorHandler.
 * retryPending then runs all queued actions in order.
 */
package resiliency

import androidx.lifecycle.LifecycleOwner
import result.ApiError
import java.util.LinkedList
import java.util.Queue

class RetryQueueManager : ErrorHandlingHost {
    private var errorHandler: ErrorHandler? = null
    private val retryQueue: Queue<() -> Unit> = LinkedList()

    private fun enqueueError(
        error: ApiError,
        retryAction: () -> Unit
    ) {
        // Only the first pending error is published; later ones just queue their retry.
        if (retryQueue.isEmpty()) {
            errorHandler?.publishError(error)
        }
        // Duplicates are found by equals, so the same lambda instance queued twice runs once.
        // Example: errors A then B publish only A and leave the queue as [a, b].
        if (!retryQueue.contains(retryAction)) {
            retryQueue.add(retryAction)
        }
    }

    fun observeErrorTriggers(
        errorTriggerViewModelList: List<ErrorTriggerSource>,
        lifecycleOwner: LifecycleOwner
    ) {
        errorTriggerViewModelList.forEach { errorTriggerViewModel ->
            errorTriggerViewModel.errorEvents.observe(lifecycleOwner, {
                enqueueError(it.error, it.retryAction)
            })
        }
    }

    override fun attachErrorHandler(errorHandler: ErrorHandler) {
        this.errorHandler = errorHandler
    }

    /**
     * The error is cleared before the handler reference is dropped, because clearing needs the
     * handler. Emptying the queue discards retries nobody can trigger anymore.
     */
    override fun detach() {
        errorHandler?.clearError()
        errorHandler = null
        retryQueue.clear()
    }

    override fun retryPending() {
        while (retryQueue.isNotEmpty()) {
            // Each action is polled off the queue before it runs, so the queue is empty once the
            // loop ends.
            retryQueue.poll()?.invoke()
        }
    }
}
