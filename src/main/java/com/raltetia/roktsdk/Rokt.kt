// Entry point of the offers SDK, written from its callers (RoktLauncher). init builds the SDK's
// graph (DaggerApplicationComponent, hand-wired: the repositories over RoktApi, built by
// RoktNetworkModule) into roktImplementation and fetches the tag's layout config, fonts and icons
// through it; execute loads the page's placement through the layout repository, opens an overlay
// or bottom-sheet placement over the app's resumed activity (OverlayActivity, BottomSheetActivity),
// reports the impression and the timings, and tells the callback and the page's event listeners
// what happened. The offers server is baseUrl, which the app's start sets to its configured API URL
// (VelmedexApp.initMarketing, VelmedexConfig.apiBaseUrl; the stand-in backend in stubs/backend serves it).
package com.raltetia.roktsdk

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import com.raltetia.roktsdk.ui.RoktScreen
import app.diagnostics.DiagnosticCategory
import app.layout.model.DeviceQuery
import app.raltetia.repo.EmptyInterceptorProvider
import coil.ImageLoader
import com.raltetia.roktsdk.di.application.CommonComponent
import com.raltetia.roktsdk.di.application.DaggerApplicationComponent
import com.raltetia.roktsdk.di.application.DataSourceComponent
import config.AppConfig
import events.EventMetadata
import events.EventType
import com.raltetia.roktsdk.ui.bottomsheet.BottomSheetActivity
import com.raltetia.roktsdk.ui.overlay.OverlayActivity
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.model.NetworkExperienceResponse
import network.model.PlacementLayout
import rokt.network.RoktNetworkModule

/**
 * All SDK state (graph, fonts, per-execute experiences) lives in this process-wide singleton.
 * execute only shows offers after an init whose config fetch succeeded; otherwise it ends with
 * INIT_FAILED.
 */
object Rokt {

    /**
     * execute calls onShouldShowLoadingIndicator on the caller's thread before any async work, and
     * onLoad on the main dispatcher once offers arrive. It calls onShouldHideLoadingIndicator on
     * Dispatchers.Main at the end, then onUnload only when the run produced a reason.
     */
    interface RoktCallback {
        fun onLoad()
        fun onUnload(reason: UnloadReasons)
        fun onShouldShowLoadingIndicator()
        fun onShouldHideLoadingIndicator()
    }

    /**
     * In this object execute produces INIT_FAILED, NO_OFFERS, NO_WIDGET and NETWORK_ERROR; a
     * successful show produces no reason and no onUnload.
     */
    enum class UnloadReasons { NO_OFFERS, FINISHED, TIMEOUT, NETWORK_ERROR, NO_WIDGET, INIT_FAILED }

    /** What an execute's event callback is told about its placement. */
    enum class RoktEventType { SignalImpression, FirstPositiveEngagement }

    /** Handed to an event callback with each event, for the execute it belongs to. */
    class RoktEventHandler internal constructor(internal val executeId: String)

    /** The app's event callback for one execute (kept in its ExecuteStateBag). */
    interface RoktEventCallback {
        fun onEvent(roktEventType: RoktEventType, roktEventHandler: RoktEventHandler)
    }

    /**
     * init reads this for both the API client and the DataSourceComponent, so it must be assigned
     * before init. Reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var baseUrl: String

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later init, execute and
     * signal coroutines still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * execute joins this, so a placement load waits for the latest init's config fetch. It is null
     * before any init, and then the join is skipped.
     */
    private var initJob: Job? = null

    /** The SDK's graph and the objects it injects; built by init. */
    internal lateinit var roktImplementation: RoktInternalImplementation
        /**
         * Only init assigns it; an init call replaces the previous graph.
         */
        private set

    /** Fonts downloaded at init: the files' paths by family name (the graph's font store reads it). */
    private val fonts = mutableMapOf<String, String>()

    /** The last experience execute received; null until one has loaded. */
    var experience: NetworkExperienceResponse? = null
        /**
         * Overwritten by each execute that receives at least one slot; an execute with no offers
         * or a failed one leaves it unchanged.
         */
        private set

    /** Each shown execute's experience and callback, by execute id (what the placement screens read). */
    private val executions = ConcurrentHashMap<String, Pair<NetworkExperienceResponse, RoktCallback?>>()

    /**
     * Null for an execute id that was never registered (an execute with no slots, or one that
     * failed before registering).
     */
    internal fun experience(executeId: String): NetworkExperienceResponse? = executions[executeId]?.first

    internal fun callback(executeId: String): RoktCallback? = executions[executeId]?.second

    fun init(roktTagId: String, appVersion: String, application: Application) {
        // On re-init the previous graph's observer is unregistered, so only the newest graph's
        // repository tracks the resumed activity.
        if (::roktImplementation.isInitialized) {
            application.unregisterActivityLifecycleCallbacks(roktImplementation.activityLifeCycleObserver)
        }
        val appConfig = AppConfig(roktTagId, appVersion, application.packageName, "Android")
        val client = RoktNetworkModule.provideOkHttpClient(
            appConfig,
            RoktNetworkModule.provideDebugUtils(EmptyInterceptorProvider()),
            application,
        )
        val roktApi = RoktNetworkModule.provideRoktApi(RoktNetworkModule.provideJson(), client, baseUrl)
        val appComponent = DaggerApplicationComponent.factory().create(
            CommonComponent.Factory.create(application, fonts),
            DataSourceComponent(roktApi, Dispatchers.IO, baseUrl, roktTagId),
            emptyMap(),
        )
        // Constructing the implementation injects all its lateinit fields through
        // appProvider.inject in its init block, so they are usable from here on.
        val implementation = RoktInternalImplementation(appComponent, ImageLoader(application))
        // The graph is published before the config fetch finishes, but isSdkInitialised stays
        // false until then. An execute started in between waits on initJob.
        roktImplementation = implementation
        application.registerActivityLifecycleCallbacks(implementation.activityLifeCycleObserver)
        initJob = scope.launch {
            // A failed fetch, or a flow that ends without emitting (first() throws
            // NoSuchElementException), yields null. The coroutine then stops with isSdkInitialised
            // still false, so every execute ends with INIT_FAILED.
            val config = runCatching { appComponent.initRepository.fetchInit().first() }.getOrNull() ?: return@launch
            // Each font is fetched and written on its own, so one failed download or write skips
            // only that font. `use` closes the response body either way. The fonts map filled here
            // is the same object passed to CommonComponent.Factory.create above.
            config.fonts.forEach { font ->
                runCatching { appComponent.fontRepository.fetchCustomFont(font.url) }.getOrNull()?.use { body ->
                    runCatching {
                        // A font named "Inter" is written to the cache directory as
                        // rokt_font_Inter. A second font with the same name overwrites the file
                        // and the map entry.
                        val file = File(application.cacheDir, "rokt_font_${font.name}")
                        file.writeBytes(body.bytes())
                        fonts[font.name] = file.path
                    }
                }
            }
            // The icon fetch's result and any failure are discarded.
            config.roktIconsUrl?.let { runCatching { appComponent.fontRepository.fetchIcon(it, "") } }
            implementation.roktSdkConfig.featureFlags = config.featureFlags
            // Set last, so the flag turns true only after the feature flags are applied.
            implementation.isSdkInitialised = true
        }
    }

    fun execute(
        viewName: String,
        attributes: Map<String, String>,
        callback: RoktCallback?,
        placeholders: Map<String, WeakReference<Widget>>? = null,
    ) {
        // Called synchronously on the caller's thread, before any coroutine work.
        callback?.onShouldShowLoadingIndicator()
        scope.launch {
            // Returns at once when init has already finished.
            initJob?.join()
            val implementation = if (::roktImplementation.isInitialized) roktImplementation else null
            val reason = if (implementation == null || !implementation.isSdkInitialised) {
                UnloadReasons.INIT_FAILED
            } else with(implementation) {
                // The listeners are snapshotted once: the page's plus the global ones. Listeners
                // added later are not told about this execute.
                val listeners = applicationStateRepository.getAllEventListener(viewName)
                withContext(mainDispatcher) { listeners.forEach { it.onEvent(RoktEvent.ShowLoadingIndicator) } }
                try {
                    timingsRepository.markPageStart()
                    val colorMode = deviceConfigurationProvider.getColorMode()
                    val layout = roktLayoutRepository.loadLayout(viewName, attributes, colorMode).first()
                    // Any other DeviceQuery result throws ClassCastException, which the catch
                    // below turns into NETWORK_ERROR.
                    val response = (layout as DeviceQuery.Loaded).experience
                    // Slots are gathered across all placements; null placements give an empty
                    // list. Placements with 0 and 2 slots give 2 slots, so the execute goes on.
                    val slots = response.placements.orEmpty().flatMap { it.slots }
                    if (slots.isEmpty()) {
                        UnloadReasons.NO_OFFERS
                    } else {
                        experience = response
                        withContext(mainDispatcher) { callback?.onLoad() }
                        // Cannot throw, since a non-empty slots list means some placement has
                        // slots. Only this first such placement is drawn.
                        val placement = response.placements.orEmpty().first { it.slots.isNotEmpty() }
                        val layoutCode = placement.placementLayoutCode
                        // For overlay and bottom sheet, the execute's experience, callback and
                        // state bag are registered under a fresh id before the activity starts,
                        // because the screen looks them up by that id.
                        val shown = if (layoutCode == PlacementLayout.OverlayLayout || layoutCode == PlacementLayout.BottomSheetLayout) {
                            val executeId = UUID.randomUUID().toString()
                            executions[executeId] = response to callback
                            applicationStateRepository.addExecuteStateBag(
                                executeId, viewName, attributes, callback?.let { WeakReference(it) }, null,
                            )
                            withContext(mainDispatcher) {
                                // With no resumed activity nothing starts and the result is false,
                                // which ends in NO_WIDGET. Only a ComponentActivity gets its
                                // lifecycle recorded, under a name such as "checkout-12345".
                                applicationStateRepository.getCurrentActivity()?.let { activity ->
                                    val timeStampedViewName = "$viewName-${System.currentTimeMillis()}"
                                    (activity as? ComponentActivity)?.let {
                                        applicationStateRepository.addExecuteLifecycle(timeStampedViewName, it.lifecycle)
                                    }
                                    val partnerDataInfo = PartnerDataInfo(executeId, viewName, attributes, timeStampedViewName)
                                    if (layoutCode == PlacementLayout.BottomSheetLayout) {
                                        BottomSheetActivity.startActivity(activity, partnerDataInfo, placement.id, executeId)
                                    } else {
                                        OverlayActivity.startActivity(activity, partnerDataInfo, placement.id, executeId)
                                    }
                                    true
                                } ?: false
                            }
                        } else if (layoutCode == PlacementLayout.EmbeddedLayout) {
                            // An embedded placement draws in the app's placeholder named by its target.
                            val executeId = UUID.randomUUID().toString()
                            executions[executeId] = response to callback
                            withContext(mainDispatcher) {
                                // A missing placeholder map, an unknown target name or a collected
                                // weak reference gives false (NO_WIDGET). Otherwise the
                                // placeholder's previous content is replaced.
                                placeholders?.get(placement.targetElementSelector)?.get()?.let { widget ->
                                    widget.removeAllViews()
                                    widget.addView(
                                        ComposeView(widget.context).apply {
                                            setContent {
                                                RoktScreen(viewName = viewName, executeId = executeId, pluginId = placement.id, attributes = attributes)
                                            }
                                        },
                                    )
                                    true
                                } ?: false
                            }
                        } else {
                            // Any other layout code counts as shown without drawing anything.
                            true
                        }
                        // One SignalImpression is posted for every slot of every placement, and
                        // only when something was shown.
                        if (shown) slots.forEach {
                            roktEventRepository.postEvent(
                                EventType.SignalImpression,
                                sessionId = response.sessionId,
                                parentGuid = it.instanceGuid,
                                token = it.token,
                                pageInstanceGuid = response.placementContext.pageInstanceGuid,
                            )
                        }
                        // Page-load timing is recorded and flushed whether or not the placement
                        // was shown.
                        timingsRepository.recordPageLoad(response.sessionId, viewName, response.placementContext.pageInstanceGuid)
                        sendTimings()
                        if (shown) null else UnloadReasons.NO_WIDGET
                    }
                } catch (e: Exception) {
                    // Timings are cleared so a failed execute's marks do not reach the next flush.
                    timingsRepository.clearTimings()
                    withContext(mainDispatcher) { listeners.forEach { it.onEvent(RoktEvent.PlacementFailure()) } }
                    UnloadReasons.NETWORK_ERROR
                } finally {
                    // Runs on every path after ShowLoadingIndicator, including NO_OFFERS and
                    // failures, so listeners always get a matching hide.
                    withContext(mainDispatcher) { listeners.forEach { it.onEvent(RoktEvent.HideLoadingIndicator) } }
                }
            }
            // The callback's closing calls always run on Dispatchers.Main, and also after
            // INIT_FAILED.
            withContext(Dispatchers.Main) {
                callback?.onShouldHideLoadingIndicator()
                reason?.let { callback?.onUnload(it) }
            }
        }
    }

    /** The shopper answered an offer (a response button): sent as that response's signal. */
    internal fun signalResponse(
        executeId: String,
        responseGuid: String,
        responseToken: String,
        fulfilledAttributes: Map<String, String> = emptyMap(),
    ) {
        // An unknown execute id sends nothing. The session and page instance guid come from that
        // execute's own experience, not the last one loaded.
        val response = experience(executeId) ?: return
        scope.launch {
            // Each fulfilled attribute becomes one EventMetadata(key, value); the default empty
            // map sends an empty list.
            roktImplementation.roktEventRepository.postEvent(
                EventType.SignalResponse,
                sessionId = response.sessionId,
                parentGuid = responseGuid,
                token = responseToken,
                pageInstanceGuid = response.placementContext.pageInstanceGuid,
                attributes = fulfilledAttributes.map { EventMetadata(it.key, it.value) },
            )
        }
    }

    /** Sends an error of the SDK's screens to the offers server as a diagnostic; nothing is sent before init. */
    fun reportError(category: DiagnosticCategory, error: Throwable) {
        if (!::roktImplementation.isInitialized) return
        val repository = roktImplementation.roktDiagnosticRepository
        // The repository is read before launching, and the error is sent as its full stack-trace
        // text.
        scope.launch { repository.postDiagnostics(category, error.stackTraceToString()) }
    }
}
