/*
 * Contract for observing the warning flag as a flow and writing it.
 */
package app.calrovo

import kotlinx.coroutines.flow.Flow

internal interface CyviTecWarningRepository {
    public fun observeWarning(): Flow<Boolean>

    public suspend fun setWarningState(state: Boolean)
}
