/*
 * Contract for an analytics backend that is given an Application and an environment, then records
 * events and user, flag and trait data. flush and loadPendingEvents suspend, so they must be
 * called from a coroutine.
 */
package analytics3

import android.app.Application
import kotlinx.coroutines.flow.Flow

interface AnalyticsService {

    fun initialize(app: Application, analyticsEnvironment: AnalyticsEnvironment)

    fun trackEvent(eventName: String, data: Map<String, Any>)

    suspend fun flush()

    fun setRemoveStoredData(shouldRemove: Boolean)

    fun addEventNames(data: List<String>)

    suspend fun loadPendingEvents(): Flow<List<String>>

    fun trackEventNow(eventName: String, data: Map<String, Any>)

    fun setUserProperties(data: Map<String, String>)

    fun setFeatureFlags(data: Map<String, Boolean>)

    fun getSessionId(): String

    fun setTraits(data: Map<String, String>)
}
