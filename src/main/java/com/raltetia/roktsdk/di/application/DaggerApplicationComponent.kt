/*
 * Builds the SDK's application graph and hands its objects to the SDK's internal implementation.
 * factory returns one stateless Factory, and each create call builds a separate
 * ApplicationComponentImpl. That graph passes every CommonProvider and DataSourceProvider member
 * straight through to the objects it was given. It creates its own state repository from the
 * listener map, then the device configuration provider and lifecycle observer over that
 * repository. inject copies these objects into the implementation's fields, so create must run
 * before inject.
 */
package com.raltetia.roktsdk.di.application

import app.data.DataSourceProvider
import app.fonts.di.CommonProvider
import com.raltetia.roktsdk.ActivityLifeCycleObserver
import com.raltetia.roktsdk.ApplicationStateRepository
import com.raltetia.roktsdk.DeviceConfigurationProvider
import com.raltetia.roktsdk.RoktEventListener
import com.raltetia.roktsdk.RoktInternalImplementation

/**
 * The SDK's application graph, written by hand in the form Dagger would generate (ApplicationComponent
 * and its Factory): one ApplicationStateRepository and DeviceConfigurationProvider per graph, the
 * common and data providers passed through.
 */
internal object DaggerApplicationComponent {

    /**
     * The same Factory object is returned on every call, so each graph differs only by the
     * arguments passed to create.
     */
    fun factory(): ApplicationComponent.Factory = Factory

    private object Factory : ApplicationComponent.Factory {
        override fun create(
            commonProvider: CommonProvider,
            dataProvider: DataSourceProvider,
            roktEventListenerMap: Map<String, RoktEventListener>,
        ): ApplicationComponent = ApplicationComponentImpl(commonProvider, dataProvider, roktEventListenerMap)
    }

    private class ApplicationComponentImpl(
        commonProvider: CommonProvider,
        dataProvider: DataSourceProvider,
        override val roktEventListenerMap: Map<String, RoktEventListener>,
    ) : ApplicationComponent, CommonProvider by commonProvider, DataSourceProvider by dataProvider {

        /**
         * This one repository is shared by the provider and the observer below, and inject hands
         * the same instance on, so they all read one state.
         */
        override val applicationStateRepository = ApplicationStateRepository(roktEventListenerMap)

        /**
         * Property initializers run in declaration order, so this line and the next must stay
         * below applicationStateRepository.
         */
        override val deviceConfigurationProvider = DeviceConfigurationProvider(applicationStateRepository)

        private val activityLifeCycleObserver = ActivityLifeCycleObserver(applicationStateRepository)

        override fun inject(roktInternalImplementation: RoktInternalImplementation) {
            // Inside with, a bare name resolves to the receiver's property first. The
            // this@ApplicationComponentImpl labels keep a line from assigning a field to itself.
            with(roktInternalImplementation) {
                roktCoroutineApplicationScope = this@ApplicationComponentImpl.roktCoroutineApplicationScope
                // Values read without a label come from the delegated providers.
                roktLayoutRepository = layoutRepository
                activityLifeCycleObserver = this@ApplicationComponentImpl.activityLifeCycleObserver
                applicationStateRepository = this@ApplicationComponentImpl.applicationStateRepository
                roktEventRepository = eventRepository
                roktDiagnosticRepository = diagnosticRepository
                timingsRepository = this@ApplicationComponentImpl.timingsRepository
                mainDispatcher = coroutineMainDispatcher
                ioDispatcher = coroutineIODispatcher
                roktSdkConfig = this@ApplicationComponentImpl.roktSdkConfig
                deviceConfigurationProvider = this@ApplicationComponentImpl.deviceConfigurationProvider
            }
        }
    }
}
