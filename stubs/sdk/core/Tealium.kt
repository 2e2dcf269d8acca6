// Stand-in for the Tealium analytics SDK (core): named instances with an in-memory data layer;
// tracked events are kept in memory and sent nowhere.
package core

import android.app.Application
import datalayer.DataLayer
import dispatcher.Dispatch
import visitorservice.VisitorProfileProvider
import java.util.UUID

class Tealium private constructor(val config: TealiumConfig) {
    val dataLayer = DataLayer()
    /**
     * Fixed for the instance's lifetime in this stub, whereas the Tealium SDK starts a new session
     * after a stretch of inactivity.
     */
    val sessionId: String = UUID.randomUUID().toString()
    val visitorProfileProvider = VisitorProfileProvider()
    val tracked = mutableListOf<Dispatch>()

    fun track(dispatch: Dispatch) {
        tracked += dispatch
    }

    companion object {
        private val instances = mutableMapOf<String, Tealium>()

        fun create(name: String, config: TealiumConfig, onReady: Tealium.() -> Unit = {}): Tealium =
            Tealium(config).also {
                instances[name] = it
                it.onReady()
            }

        fun getInstance(name: String): Tealium? = instances[name]
    }
}

class TealiumConfig(
    val application: Application,
    val accountName: String,
    val profileName: String,
    val environment: TealiumEnvironment,
    val dataSourceId: String? = null,
    val modules: Set<Any> = emptySet(),
    val dispatchers: Set<Any> = emptySet(),
)

enum class TealiumEnvironment { DEV, QA, PROD }

object TealiumFlavor
