/*
 * Runs each submitted task at once on the calling thread, with no queue or thread switch.
 */
package app.tasks

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
    override fun execute(r: Runnable) {
        r.run()
    }
}
