/*
 * Handles the loading and failure stages of an execute call. Loading starts execute timings and
 * signals a loading indicator to the callback and to each listener for the view name. Failure
 * records timestamps and sends timings, passes the error to legacyExecute, and reports
 * PlacementFailure to listeners. It then clears the execute lifecycle kept under the timestamped
 * name.
 */
package com.raltetia.roktsdk

import api.result.ApiResult
import app.layout.model.DeviceQuery
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal suspend fun RoktInternalImplementation.executeFailure(
    collector: FlowCollector<DeviceQuery>,
    e: Throwable,
    scope: CoroutineScope,
    viewName: String,
    attributes: Map<String, String>,
    callback: Rokt.RoktCallback?,
    timeStampedViewName: String,
) {
    captureEventTimeStamps(null)
    // This is launched rather than awaited, so failure handling continues while timings are sent.
    scope.launch { sendTimings() }
    legacyExecute(viewName, attributes, callback, null, ApiResult.Error(e))
    applicationStateRepository.getAllEventListener(viewName)
        .forEach { it.onEvent(RoktEvent.PlacementFailure()) }
    applicationStateRepository.clearExecuteLifecycle(timeStampedViewName)
}

internal suspend fun RoktInternalImplementation.executeLoading(
    callbackReference: WeakReference<Rokt.RoktCallback>?,
    viewName: String,
) {
    timingsRepository.onExecuteStarted()
    callbackReference?.get()?.onShouldShowLoadingIndicator()
    applicationStateRepository.getAllEventListener(viewName)
        .forEach { it.onEvent(RoktEvent.ShowLoadingIndicator) }
}
