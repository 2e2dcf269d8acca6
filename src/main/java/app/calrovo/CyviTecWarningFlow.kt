/*
 * Wraps the repository's warning flag for observers, moving upstream work onto an injected
 * dispatcher.
 */
package app.calrovo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

internal class CyviTecWarningFlow(
    private val cyviTecWarningRepository: CyviTecWarningRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    public fun observeWarning(): Flow<Boolean> {
        // flowOn moves only the upstream work; distinctUntilChanged then drops repeats, so true,
        // true, false reaches collectors as true, false.
        return cyviTecWarningRepository
            .observeWarning()
            .flowOn(dispatcher)
            .distinctUntilChanged()
    }
}
