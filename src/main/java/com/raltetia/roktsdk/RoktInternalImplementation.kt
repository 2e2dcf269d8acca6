package com.raltetia.roktsdk

import app.data.DiagnosticRepository
import app.data.EventRepository
import app.data.LayoutRepository
import app.data.TimingsRepository
import coil.ImageLoader
import com.raltetia.roktsdk.di.application.ApplicationComponent
import config.SdkConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * What Rokt.init builds: the SDK's application graph (appProvider) and the objects Rokt works
 * with, which the graph injects (ApplicationComponent.inject), plus the image loader the offer
 * screens draw images with. isSdkInitialised turns true once init has fetched the tag's config.
 */
internal class RoktInternalImplementation(
    val appProvider: ApplicationComponent,
    val imageLoader: ImageLoader,
) {
    lateinit var roktCoroutineApplicationScope: CoroutineScope
    lateinit var roktLayoutRepository: LayoutRepository
    lateinit var activityLifeCycleObserver: ActivityLifeCycleObserver
    lateinit var applicationStateRepository: ApplicationStateRepository
    lateinit var roktEventRepository: EventRepository
    lateinit var roktDiagnosticRepository: DiagnosticRepository
    lateinit var timingsRepository: TimingsRepository
    lateinit var mainDispatcher: CoroutineDispatcher
    lateinit var ioDispatcher: CoroutineDispatcher
    lateinit var roktSdkConfig: SdkConfig
    lateinit var deviceConfigurationProvider: DeviceConfigurationProvider

    @Volatile
    var isSdkInitialised = false

    init {
        appProvider.inject(this)
    }

    /** Sends the execute's timings collected so far to the offers server. */
    suspend fun sendTimings() = timingsRepository.flushTimings()
}
