/*
 * Passes each emitted legacy init config to RoktLegacy.init, together with the tag id, app version
 * and Activity captured at construction.
 */
package com.raltetia.roktsdk

import android.app.Activity
import flow.FlowCollector
import config.LegacyInitConfig

internal class InitActivityCollector(
    private val roktTagId: String,
    private val appVersion: String,
    private val activity: Activity
) : FlowCollector<LegacyInitConfig> {
    override suspend fun emit(value: LegacyInitConfig) {
        RoktLegacy.init(roktTagId, appVersion, activity, value)
    }
}
