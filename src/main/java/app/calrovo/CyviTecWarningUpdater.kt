/*
 * Writes the warning flag through the repository, running the write on an injected dispatcher, IO
 * by default.
 */
package app.calrovo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CyviTecWarningUpdater(
    private val repository: CyviTecWarningRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    public suspend fun updateWarning(visible: Boolean) {
        // withContext suspends the caller until the write finishes.
        withContext(dispatcher) {
            repository.setWarningState(visible)
        }
    }
}
