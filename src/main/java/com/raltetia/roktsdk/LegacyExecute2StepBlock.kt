/*
 * Runs the legacy two-step execute with a converted event handler and the given experience result.
 */
package com.raltetia.roktsdk

import api.result.ApiResult
import app.layout.model.LayoutModel
import java.lang.ref.WeakReference

internal suspend fun legacyExecute2StepBlock(
    viewName: String,
    attributes: Map<String, String>,
    callback: Rokt.RoktCallback?,
    placeholders: Map<String, WeakReference<WidgetLegacy>>,
    experienceModel: ApiResult<LayoutModel>,
    implementation: RoktInternalImplementation,
    roktEventCallback: Rokt.RoktEventCallback
) {
    RoktLegacy.execute2Step(
        viewName,
        attributes,
        callback?.run {
            // A non-null callback is converted to a legacy callback and kept in legacyCallbacks
            // before the call. A null callback passes null through.
            implementation.convertToLegacyCallback(this, viewName).apply { implementation.legacyCallbacks.add(this) }
        },
        placeholders,
        roktEventCallback.legacyEventHandler(),
        experienceModel
    )
}
