package com.raltetia.roktsdk

import android.app.Activity
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference

/**
 * The SDK's process-wide state: the app's event listeners by page (starting with the map the
 * graph was built with), each execute's state bag by execute id, the lifecycles executes run
 * under (by timestamped view name) and the app's resumed activity, the one placements open over.
 */
internal class ApplicationStateRepository(roktEventListeners: Map<String, RoktEventListener>) {

    private val eventListeners: MutableMap<String, MutableList<RoktEventListener>> =
        roktEventListeners.mapValuesTo(mutableMapOf()) { mutableListOf(it.value) }
    private val executeStateBags = mutableMapOf<String, ExecuteStateBag>()
    private val executeLifecycles = mutableMapOf<String, Lifecycle>()
    private var currentActivity: WeakReference<Activity>? = null

    fun addEventListener(viewName: String, listener: RoktEventListener) {
        synchronized(eventListeners) { eventListeners.getOrPut(viewName) { mutableListOf() }.add(listener) }
    }

    /** The page's listeners and the global ones (registered with no page). */
    fun getAllEventListener(viewName: String): List<RoktEventListener> = synchronized(eventListeners) {
        eventListeners[viewName].orEmpty() + eventListeners[GLOBAL_LISTENER_KEY].orEmpty()
    }

    fun addExecuteStateBag(
        executeId: String,
        viewName: String,
        attributes: Map<String, String>?,
        callbackRef: WeakReference<Rokt.RoktCallback>?,
        onRoktEventCallbackV2: Rokt.RoktEventCallback?,
    ) {
        executeStateBags[executeId] = ExecuteStateBag(viewName, attributes, callbackRef, onRoktEventCallbackV2)
    }

    fun getExecuteStateBag(executeId: String): ExecuteStateBag? = executeStateBags[executeId]

    fun addExecuteLifecycle(timeStampedViewName: String, lifecycle: Lifecycle) {
        executeLifecycles[timeStampedViewName] = lifecycle
    }

    fun getTempExecuteLifecycle(timeStampedViewName: String): Lifecycle? = executeLifecycles[timeStampedViewName]

    fun clearExecuteLifecycle(timeStampedViewName: String) {
        executeLifecycles.remove(timeStampedViewName)
    }

    fun setCurrentActivity(activity: Activity?) {
        currentActivity = activity?.let { WeakReference(it) }
    }

    fun getCurrentActivity(): Activity? = currentActivity?.get()

    companion object {
        const val GLOBAL_LISTENER_KEY = "DEFAULT_ROKT_INIT_EVENT"
    }
}
