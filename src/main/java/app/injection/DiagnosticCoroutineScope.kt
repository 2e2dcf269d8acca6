/*
 * Provides a main-dispatcher coroutine scope whose uncaught failures are reported through a second
 * scope, diagnosticScope, via DiagnosticExceptionHandler. A lifecycle destroy callback cancels
 * both scopes together.
 */
package app.injection

import app.data.DiagnosticRepository
import api.FontLifecycleObserver
import api.LifecycleCallback
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

internal class DiagnosticCoroutineScope(
    private val mainDispatcher: CoroutineDispatcher,
    val diagnosticRepository: DiagnosticRepository,
    val diagnosticScope: CoroutineScope,
    lifeCycleObserver: FontLifecycleObserver
) : CoroutineScope {
    /**
     * Runs before exceptionHandler and coroutineContext are set; the callback reads
     * coroutineContext only when destroy fires.
     */
    init {
        lifeCycleObserver.addCallback(object : LifecycleCallback {
            override fun destroy() {
                this@DiagnosticCoroutineScope.coroutineContext.cancel()
                // Cancelling this too makes the handler's isActive check skip reporting after
                // destroy.
                diagnosticScope.coroutineContext.cancel()
            }
        })
    }

    private val exceptionHandler = DiagnosticExceptionHandler(this)

    /**
     * The context is built once. SupervisorJob keeps one failing child from cancelling its
     * siblings, and the handler reports uncaught failures.
     */
    override val coroutineContext: CoroutineContext =
            SupervisorJob() +
                mainDispatcher +
                exceptionHandler
}
