/*
 * Declares an analytics store that is set up from an Application, an environment and a list of
 * DataSink engines. It logs ActionEvent and ViewEvent records, and saves super properties, user
 * traits and flag holders. It also saves and loads a list of string keys, and maps each sink to a
 * string key.
 */
package app.analytics.storage

import analytics3.ActionEvent
import analytics3.AnalyticsEnvironment
import analytics3.DataSink
import analytics3.FlagsHolder
import analytics3.SuperProperties
import analytics3.UserTraits
import analytics3.ViewEvent
import android.app.Application
import kotlinx.coroutines.flow.Flow

interface AnalyticsStorage {

    fun initialize(app: Application, analyticsEnvironment: AnalyticsEnvironment, engines: List<DataSink>)
    fun logEvent(analyticsEvent: ActionEvent)
    fun logView(analyticsView: ViewEvent)
    suspend fun flush()
    fun saveVolatileData(volatileData: SuperProperties)
    fun savePersistentData(persistentData: UserTraits)
    fun savePersistentBooleanData(persistentBooleanData: FlagsHolder)
    /**
     * The call itself suspends and also returns a Flow, so callers await it first and then collect
     * the key list from the result.
     */
    suspend fun loadKeys(): Flow<List<String>>
    fun setRemoveOnClear(shouldRemove: Boolean)
    fun getEngineKey(engine: DataSink): String
    fun saveKeys(keys: List<String>)
}
