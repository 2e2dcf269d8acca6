package com.raltetia.roktsdk.di.application

import com.raltetia.roktsdk.RoktEventListener
import com.raltetia.roktsdk.RoktInternalImplementation
import com.raltetia.roktsdk.di.RoktEventListenerMap
import app.data.DataSourceProvider
import app.fonts.di.CommonProvider

/**
 * Represents the main application-level dependency injection component,
 * built from a [CommonProvider], a [DataSourceProvider] and the map of event listeners.
 */
internal interface ApplicationComponent : AppProvider {
    /**
     * Injects dependencies into the given [RoktInternalImplementation] instance.
     */
    fun inject(roktInternalImplementation: RoktInternalImplementation)

    /**
     * The listener map carries the same qualifier as AppProvider.roktEventListenerMap. Both
     * annotations must stay identical for this argument to supply that property.
     */
    interface Factory {
        fun create(
            commonProvider: CommonProvider,
            dataProvider: DataSourceProvider,
            @RoktEventListenerMap roktEventListenerMap: Map<String, RoktEventListener>,
        ): ApplicationComponent
    }
}
