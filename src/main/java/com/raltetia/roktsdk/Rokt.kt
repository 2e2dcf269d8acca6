// Entry point of the offers SDK, written from its callers (RoktLauncher); its implementation class
// and DI graph are not in the tree, so this object talks to RoktApi (built by RoktNetworkModule)
// itself. init fetches the tag's layout config, fonts and icons; execute posts the placement
// request with the attributes, reports the impression and the timings, and tells the callback what
// happened. The offers server is baseUrl, a setting that points at this machine (the stand-in
// backend in stubs/backend).
package com.raltetia.roktsdk

import android.app.Application
import app.data.DiagnosticRepository
import app.diagnostics.DiagnosticCategory
import app.injection.DiagnosticRepositoryImpl
import app.injection.StorageSettings
import app.layout.DomainMapper
import app.raltetia.repo.EmptyInterceptorProvider
import app.raltetia.repo.RoktApi
import config.AppConfig
import events.EventRequest
import experience.ExperienceQuery
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.model.NetworkExperienceResponse
import rokt.network.RoktNetworkModule
import timings.EventData

object Rokt {

    interface RoktCallback {
        fun onLoad()
        fun onUnload(reason: UnloadReasons)
        fun onShouldShowLoadingIndicator()
        fun onShouldHideLoadingIndicator()
    }

    enum class UnloadReasons { NO_OFFERS, FINISHED, TIMEOUT, NETWORK_ERROR, NO_WIDGET, INIT_FAILED }

    var baseUrl = "http://127.0.0.1:8080/"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var api: RoktApi? = null
    private var initJob: Job? = null
    private val session = StorageSettings()
    private var diagnostics: DiagnosticRepository? = null

    /** Fonts downloaded at init, by family name. */
    val fonts = mutableMapOf<String, File>()

    /** The last experience execute received; null until one has loaded. */
    var experience: NetworkExperienceResponse? = null
        private set

    fun init(roktTagId: String, appVersion: String, application: Application) {
        api = null
        diagnostics = null
        val appConfig = AppConfig(roktTagId, appVersion, application.packageName, "Android")
        val client = RoktNetworkModule.provideOkHttpClient(
            appConfig,
            RoktNetworkModule.provideDebugUtils(EmptyInterceptorProvider()),
            application,
        )
        val roktApi = RoktNetworkModule.provideRoktApi(RoktNetworkModule.provideJson(), client, baseUrl)
        initJob = scope.launch {
            val config = runCatching { roktApi.getLayoutConfig() }.getOrNull() ?: return@launch
            config.fonts.forEach { font ->
                runCatching { roktApi.downloadCustomFont(font.url) }.getOrNull()?.use { body ->
                    val file = File(application.cacheDir, "rokt_font_${font.name}")
                    file.writeBytes(body.bytes())
                    fonts[font.name] = file
                }
            }
            config.roktIconsUrl?.let { runCatching { roktApi.downloadIcons(it) } }
            api = roktApi
            diagnostics = DiagnosticRepositoryImpl(Dispatchers.IO, roktApi, DomainMapper(), session)
        }
    }

    fun execute(viewName: String, attributes: Map<String, String>, callback: RoktCallback?) {
        callback?.onShouldShowLoadingIndicator()
        scope.launch {
            val started = System.currentTimeMillis()
            initJob?.join()
            val roktApi = api
            val reason = if (roktApi == null) {
                UnloadReasons.INIT_FAILED
            } else {
                try {
                    val response = roktApi.postLayout(ExperienceQuery(viewName, attributes), session.sessionId)
                    session.sessionId = response.sessionId
                    val slots = response.placements.orEmpty().flatMap { it.slots }
                    if (slots.isEmpty()) {
                        UnloadReasons.NO_OFFERS
                    } else {
                        experience = response
                        withContext(Dispatchers.Main) { callback?.onLoad() }
                        roktApi.postEvents(
                            slots.map {
                                EventRequest(
                                    sessionId = response.sessionId,
                                    parentGuid = it.instanceGuid,
                                    eventType = "SignalImpression",
                                    pageInstanceGuid = response.placementContext.pageInstanceGuid,
                                    token = it.token,
                                )
                            },
                            response.sessionId,
                        )
                        roktApi.postTimings(
                            EventData(mapOf("requestStart" to started, "pageLoaded" to System.currentTimeMillis())),
                            response.sessionId,
                            viewName,
                            response.placementContext.pageInstanceGuid,
                        )
                        null
                    }
                } catch (e: Exception) {
                    UnloadReasons.NETWORK_ERROR
                }
            }
            withContext(Dispatchers.Main) {
                callback?.onShouldHideLoadingIndicator()
                reason?.let { callback?.onUnload(it) }
            }
        }
    }

    /** Sends an error of the SDK's screens to the offers server as a diagnostic; nothing is sent before init. */
    fun reportError(category: DiagnosticCategory, error: Throwable) {
        val repository = diagnostics ?: return
        scope.launch { repository.postDiagnostics(category, error.stackTraceToString(), sessionId = session.sessionId) }
    }
}
