// Entry point of the offers SDK, written from its callers (RoktLauncher); its implementation class
// and DI graph are not in the tree, so this object talks to RoktApi (built by RoktNetworkModule)
// itself. init fetches the tag's layout config, fonts and icons; execute posts the placement
// request with the attributes, opens an overlay or bottom-sheet placement over the app's resumed
// activity (OverlayActivity, BottomSheetActivity), reports the impression and the timings, and tells the callback what happened.
// The offers server is baseUrl, a setting that points at this machine (the stand-in
// backend in stubs/backend).
package com.raltetia.roktsdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.data.DiagnosticRepository
import app.diagnostics.DiagnosticCategory
import app.data.EventRepository
import app.injection.DiagnosticRepositoryImpl
import app.injection.EventRepositoryImpl
import app.injection.StorageSettings
import app.layout.DomainMapper
import app.raltetia.repo.EmptyInterceptorProvider
import app.raltetia.repo.RoktApi
import config.AppConfig
import events.EventType
import experience.ExperienceQuery
import com.raltetia.roktsdk.ui.bottomsheet.BottomSheetActivity
import com.raltetia.roktsdk.ui.overlay.OverlayActivity
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.model.NetworkExperienceResponse
import network.model.PlacementLayout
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
    private var events: EventRepository? = null

    /** Fonts downloaded at init, by family name. */
    val fonts = mutableMapOf<String, File>()

    /** The last experience execute received; null until one has loaded. */
    var experience: NetworkExperienceResponse? = null
        private set

    /** Each shown execute's experience and callback, by execute id (what the placement screens read). */
    private val executions = mutableMapOf<String, Pair<NetworkExperienceResponse, RoktCallback?>>()

    /** The app's resumed activity, the one an overlay placement opens over. */
    private var currentActivity: WeakReference<Activity>? = null

    internal fun experience(executeId: String): NetworkExperienceResponse? = executions[executeId]?.first

    internal fun callback(executeId: String): RoktCallback? = executions[executeId]?.second

    fun init(roktTagId: String, appVersion: String, application: Application) {
        api = null
        diagnostics = null
        events = null
        application.unregisterActivityLifecycleCallbacks(ActivityTracker)
        application.registerActivityLifecycleCallbacks(ActivityTracker)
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
            diagnostics = DiagnosticRepositoryImpl(Dispatchers.IO, roktApi, DomainMapper(), session).also {
                events = EventRepositoryImpl(scope, Dispatchers.IO, roktApi, it, DomainMapper(), session)
            }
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
                        val placement = response.placements.orEmpty().first { it.slots.isNotEmpty() }
                        val layout = placement.placementLayoutCode
                        val shown = if (layout == PlacementLayout.OverlayLayout || layout == PlacementLayout.BottomSheetLayout) {
                            val executeId = UUID.randomUUID().toString()
                            executions[executeId] = response to callback
                            withContext(Dispatchers.Main) {
                                currentActivity?.get()?.let { activity ->
                                    val partnerDataInfo = PartnerDataInfo(executeId, viewName, attributes)
                                    if (layout == PlacementLayout.BottomSheetLayout) {
                                        BottomSheetActivity.startActivity(activity, partnerDataInfo, placement.id, executeId)
                                    } else {
                                        OverlayActivity.startActivity(activity, partnerDataInfo, placement.id, executeId)
                                    }
                                    true
                                } ?: false
                            }
                        } else {
                            true
                        }
                        slots.forEach {
                            events?.postEvent(
                                EventType.SignalImpression,
                                sessionId = response.sessionId,
                                parentGuid = it.instanceGuid,
                                token = it.token,
                                pageInstanceGuid = response.placementContext.pageInstanceGuid,
                            )
                        }
                        roktApi.postTimings(
                            EventData(mapOf("requestStart" to started, "pageLoaded" to System.currentTimeMillis())),
                            response.sessionId,
                            viewName,
                            response.placementContext.pageInstanceGuid,
                        )
                        if (shown) null else UnloadReasons.NO_WIDGET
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

    /** The shopper answered an offer (a response button): sent as that response's signal. */
    internal fun signalResponse(executeId: String, responseGuid: String, responseToken: String) {
        val response = experience(executeId) ?: return
        scope.launch {
            events?.postEvent(
                EventType.SignalResponse,
                sessionId = response.sessionId,
                parentGuid = responseGuid,
                token = responseToken,
                pageInstanceGuid = response.placementContext.pageInstanceGuid,
            )
        }
    }

    private object ActivityTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            currentActivity = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            if (currentActivity?.get() === activity) currentActivity = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit
        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = Unit
    }

    /** Sends an error of the SDK's screens to the offers server as a diagnostic; nothing is sent before init. */
    fun reportError(category: DiagnosticCategory, error: Throwable) {
        val repository = diagnostics ?: return
        scope.launch { repository.postDiagnostics(category, error.stackTraceToString(), sessionId = session.sessionId) }
    }
}
