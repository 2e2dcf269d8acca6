/*
 * Defines the app-wide dependency set on top of the data-source and common providers: device
 * configuration, the repository that per-execute state bags are looked up from, and a qualified
 * map of event listeners keyed by string.
 */
package com.raltetia.roktsdk.di.application

import com.raltetia.roktsdk.ApplicationStateRepository
import com.raltetia.roktsdk.DeviceConfigurationProvider
import com.raltetia.roktsdk.RoktEventListener
import com.raltetia.roktsdk.di.RoktEventListenerMap
import app.data.DataSourceProvider
import app.fonts.di.CommonProvider

internal interface AppProvider : DataSourceProvider, CommonProvider {
    val deviceConfigurationProvider: DeviceConfigurationProvider

    @get:RoktEventListenerMap
    val roktEventListenerMap: Map<String, RoktEventListener>

    val applicationStateRepository: ApplicationStateRepository
}
