/*
 * Turns each device-query state from a flow into legacy rendering calls, loading-indicator updates
 * and plugin handling for one execute request, identified by executeId. Every emission first
 * records timestamps, then reads the start and end times from the execute state bag. A Loaded
 * state builds a LayoutModel and sends it down either the two-step path or the plain legacy path.
 * A Failed state hides the loading indicator, posts lifecycle signals and hands the plugins to the
 * implementation. Any exception inside the try ends with an error result passed to legacyExecute.
 */
package com.raltetia.roktsdk

import android.graphics.Typeface
import api.result.ApiResult
import app.layout.model.DeviceQuery
import app.layout.model.LayoutModel
import com.raltetia.core.models.PartnerAppConfigMode
import flow.FlowCollector
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import events.EventType

internal class ExecuteEventCollector(
    private val implementation: RoktInternalImplementation,
    private val executeId: String,
    private val coroutineScope: CoroutineScope,
    private val fontTypefaces: Map<String, WeakReference<Typeface>>?,
    private val placeholders: Map<String, WeakReference<Widget>>,
    private val eventCallback: Rokt.RoktEventCallback?,
    private val viewName: String,
    private val attributes: Map<String, String>,
    private val callback: Rokt.RoktCallback?,
    private val callbackReference: WeakReference<Rokt.RoktCallback>?,
    private val timeStampedViewName: String,
    private val partnerAppConfigMode: PartnerAppConfigMode
) : FlowCollector<DeviceQuery> {
    suspend override fun emit(value: DeviceQuery) {
        // This call sits outside the try, so anything it throws goes back to the flow's collector
        // and does not reach the error path below.
        implementation.captureEventTimeStamps(value)
        try {
            // The end timestamp is updated before it is read, so endTimestamp belongs to this
            // emission. Both values are null when no state bag exists for executeId.
            implementation.updateEventEndTimestamp(executeId)
            val startTimestamp = implementation.applicationStateRepository.getExecuteStateBag(executeId)?.eventStartTimestamp
            val endTimestamp = implementation.applicationStateRepository.getExecuteStateBag(executeId)?.eventEndTimeStamp
            when (value) {
                is DeviceQuery.Loaded -> {
                    // The hide block runs as its own coroutine in coroutineScope, so the rendering
                    // work below does not wait for it.
                    coroutineScope.launch(block = hideLoadingIndicatorBlock(implementation))
                    val layoutModel = LayoutModel(value, startTimestamp, endTimestamp, fontTypefaces)
                    val layoutPlaceholders = implementation.transformWidgets(placeholders)
                    // When an event callback is present, the two-step path runs and the return
                    // leaves emit, so legacyExecute below is skipped. Without one, control falls
                    // through to the plain path.
                    eventCallback?.run {
                        implementation.legacyExecute2Step(
                            viewName,
                            attributes,
                            callback,
                            layoutPlaceholders,
                            this,
                            ApiResult.Success(layoutModel)
                        )
                        return
                    }
                    implementation.legacyExecute(
                        viewName,
                        attributes,
                        callback,
                        layoutPlaceholders,
                        ApiResult.Success(layoutModel)
                    )
                }
                is DeviceQuery.Failed -> {
                    // Nothing happens here if the callback has already been garbage-collected. The
                    // listeners registered for viewName are notified either way.
                    callbackReference?.get()?.onShouldHideLoadingIndicator()
                    implementation.applicationStateRepository.getAllEventListener(viewName).forEach { listener ->
                        listener.onEvent(RoktEvent.HideLoadingIndicator)
                    }

                    val args = value.eventContext
                    // The three signals are posted in this order. Initialize and LoadStart share
                    // startTimestamp, and LoadComplete uses endTimestamp.
                    implementation.roktEventRepository.postEvent(
                        eventType = EventType.SignalInitialize,
                        parentGuid = value.parentGuid,
                        sessionId = args.sessionId,
                        pageInstanceGuid = args.pageInstanceGuid,
                        timestampMs = startTimestamp
                    )
                    implementation.roktEventRepository.postEvent(
                        eventType = EventType.SignalLoadStart,
                        parentGuid = value.parentGuid,
                        sessionId = args.sessionId,
                        pageInstanceGuid = args.pageInstanceGuid,
                        timestampMs = startTimestamp
                    )
                    implementation.roktEventRepository.postEvent(
                        eventType = EventType.SignalLoadComplete,
                        parentGuid = value.parentGuid,
                        sessionId = args.sessionId,
                        pageInstanceGuid = args.pageInstanceGuid,
                        timestampMs = endTimestamp
                    )
                    val partnerDataInfo = PartnerDataInfo(
                        executeId,
                        viewName,
                        attributes,
                        timeStampedViewName,
                        partnerAppConfigMode
                    )
                    // The typefaces are added to the shared font store before the plugins are
                    // handled, so the plugins can use these fonts.
                    fontTypefaces?.let {
                        implementation.appProvider.fontFamilyStore.addTypefaces(fontTypefaces)
                    }
                    // The original placeholders are passed here, not the transformed ones used in
                    // the Loaded case.
                    implementation.handlePlugins(
                        viewName,
                        value.plugins,
                        value.parentGuid,
                        executeId,
                        partnerDataInfo,
                        placeholders,
                        callbackReference
                    )
                }
                else -> Unit
            }
        } catch (e: Exception) {
            // On an exception from the try, the generic error block is launched and legacyExecute
            // receives null placeholders with the error, so the caller's callback sees the
            // failure.
            coroutineScope.launch(block = genericErrorBlock(implementation))
            implementation.legacyExecute(viewName, attributes, callback, null, ApiResult.Error(e))
        }
    }
}
