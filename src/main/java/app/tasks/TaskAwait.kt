/*
 * Turns a Play services Task into a suspending call. A task that has already completed is read
 * straight away; otherwise the coroutine suspends until a completion listener resumes it with the
 * result, the exception or a cancellation. Cancelling the waiting coroutine also cancels the given
 * token source.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Waits for completion of the [Task] cancellable by using the given [CancellationTokenSource].
 *
 * Returns the task's result when the task completes.
 */
public suspend fun <T> Task<T>.await(
        cancellationTokenSource: CancellationTokenSource
): T = awaitTask(cancellationTokenSource)

/**
 * The token source is nullable here; when it is null, coroutine cancellation does not reach the
 * task.
 */
private suspend fun <T> Task<T>.awaitTask(cancellationTokenSource: CancellationTokenSource?): T {
    // fast path
    if (isComplete) {
        // The exception is checked before isCanceled, so a failed task always rethrows its own
        // exception.
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                result
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(
                DirectExecutor, { task ->
            val e = task.exception
            if (e == null) {
                if (task.isCanceled) {
                    // A cancelled task cancels the continuation, so the awaiting coroutine
                    // receives a CancellationException.
                    cont.cancel()
                } else {
                    cont.resume(task.getResult())
                }
            } else {
                cont.resumeWithException(e)
            }
        }
        )

        if (cancellationTokenSource != null) {
            // Registered after the listener, so cancelling the coroutine passes the cancellation
            // on to the task's token source.
            cont.invokeOnCancellation {
                cancellationTokenSource.cancel()
            }
        }
    }
}
