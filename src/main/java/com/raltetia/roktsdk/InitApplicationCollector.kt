/*
 * Passes each emitted legacy init config to RoktLegacy.init, together with the tag id, app version
 * and Application captured at construction.
 */
package com.raltetia.roktsdk

import android.app.Application
import flow.FlowCollector
import config.LegacyInitConfig

internal class InitApplicationCollector(
    private val roktTagId: String,
    private val appVersion: String,
    private val application: Application
) : FlowCollector<LegacyInitConfig> {
    override suspend fun emit(value: LegacyInitConfig) {
        RoktLegacy.init(roktTagId, appVersion, application, value)
    }
}
