/*
 * Reports uncaught coroutine exceptions by launching a post of their stack trace, under the ERROR
 * category, in the diagnostic scope held by DiagnosticCoroutineScope.
 */
package app.injection

import app.diagnostics.DiagnosticCategory
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class DiagnosticExceptionHandler(
    private val scope: DiagnosticCoroutineScope
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // After destroy cancels diagnosticScope, the failure is dropped instead of launched; the
        // other postDiagnostics arguments take the interface defaults.
        if (scope.diagnosticScope.isActive) {
            scope.diagnosticScope.launch {
                scope.diagnosticRepository.postDiagnostics(
                    DiagnosticCategory.ERROR,
                    exception.stackTraceToString()
                )
            }
        }
    }
}
