/*
 * Implements the app's analytics service on one Tealium instance looked up by name, turning each
 * call into data layer writes or track calls on it. initialize must run first. It builds the badge
 * database and creates the instance. In the instance's ready block it registers the Firebase
 * remote command and listens for visitor profiles. Profile updates write audiences and badges into
 * the persistent data layer, and badges also into the database that loadPendingEvents reads. Most
 * other methods do nothing while the instance does not exist.
 */
package app.tealium

import android.app.Application
import analytics3.AnalyticsEnvironment
import analytics3.AnalyticsService
import app.badge.BadgeRepositoryImpl
import app.badge.BadgeStoreImpl
import collect.TrackingModules
import com.valvirex.analytics.framework.badge.room.AnalyticsDatabase
import commands.TealiumCommands
import core.Tealium
import core.TealiumConfig
import core.TealiumEnvironment
import core.TealiumFlavor
import datalayer.DataScope
import dispatcher.TrackEvent
import dispatcher.TrackEventNow
import firebase.FirebaseRemoteCommand
import remotecommands.CommandRegistries
import badge.BadgeRepository
import repository.BadgeSource
import visitorservice.AudienceSource
import visitorservice.AudienceSourceProvider
import visitorservice.VisitorProfile
import visitorservice.VisitorProfileCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class TealiumAnalytics : AnalyticsService {
    private val supervisorJob = SupervisorJob()
    /**
     * The supervisor job keeps one failed badge update from cancelling other updates launched in
     * this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + supervisorJob)
    /**
     * Kept so registerFirebaseRemoteCommand can build a command when the ready block never set
     * one.
     */
    private var application: Application? = null
    /**
     * Set only inside the ready block, so readers check isInitialized first.
     */
    private lateinit var firebaseRemoteCommand: FirebaseRemoteCommand

    /**
     * Assigned by initialize, so loadPendingEvents needs initialize to have run.
     */
    private lateinit var badgeDataBaseUseCase: BadgeSource

    override fun addEventNames(data: List<String>) {
        data.forEach { key -> getTealiumInstance()?.dataLayer?.remove(key) }
    }

    /**
     * Properties use PERSISTENT scope, while feature flags and traits use SESSION scope.
     */
    override fun setUserProperties(data: Map<String, String>) {
        data.forEach { (key, value) ->
            getTealiumInstance()?.dataLayer?.putString(key, value, DataScope.PERSISTENT)
        }
    }

    override fun trackEvent(eventName: String, data: Map<String, Any>) {
        val baseMap = buildStandardEventMap(eventName)
        // The base map is on the right of +, so it wins: a caller's standard_event_name is
        // replaced, and "User Signed in" yields user_signed_in.
        val finalData = data + baseMap

        if (eventName == "User Signed in") {
            // With stored badges [a, b] and audiences [x], the strings are "[[a, b]]" and "[[x]]",
            // giving the profile value "a, b, x".
            val visitorProfile = buildVisitorProfile(
                listOf(getBadges()).toString(),
                listOf(getAudiences()).toString()
            )
            getTealiumInstance()?.track(TrackEvent(eventName, finalData + visitorProfile))
        } else {
            getTealiumInstance()?.track(TrackEvent(eventName, finalData))
        }
    }

    override fun setFeatureFlags(data: Map<String, Boolean>) {
        data.forEach { (key, value) ->
            getTealiumInstance()?.dataLayer?.putBoolean(key, value, DataScope.SESSION)
        }
    }

    override fun trackEventNow(eventName: String, data: Map<String, Any>) {
        getTealiumInstance()?.track(TrackEventNow(eventName, data))
    }

    override fun setRemoveStoredData(shouldRemove: Boolean) {
        // true removes the remote command; false registers it again.
        if (shouldRemove) unregisterCommand() else registerFirebaseRemoteCommand()
    }

    override fun setTraits(data: Map<String, String>) {
        data.forEach { (key, value) ->
            getTealiumInstance()?.dataLayer?.putString(key, value, DataScope.SESSION)
        }
    }

    override suspend fun loadPendingEvents(): Flow<List<String>> = badgeDataBaseUseCase.getBadges()

    /**
     * Returns an empty string when no instance exists.
     */
    override fun getSessionId() = getTealiumInstance()?.sessionId ?: ""

    override fun initialize(app: Application, analyticsEnvironment: AnalyticsEnvironment) {
        this.application = app
        initBadgeDatabase(app)
        val env = resolveEnvironment(analyticsEnvironment)
        val config = TealiumConfig(
            app,
            "YOUR_TEALIUM_ACCOUNT",
            "main",
            env,
            "YOUR_DATA_SOURCE_ID",
            modules = setOf(TrackingModules, AudienceSource),
            dispatchers = setOf(TealiumCommands, CommandRegistries.remoteCommandsFactory(TealiumFlavor))
        )

        // Inside this block, this and visitorProfileProvider refer to the created instance.
        Tealium.create("gapinc", config) {
            firebaseRemoteCommand = FirebaseRemoteCommand(app)
            val registry = CommandRegistries.forTealium(this)
            registry?.addRemoteCommand(
                firebaseRemoteCommand,
                remoteUrl = "https://tags.tiqcdn.com/dle/YOUR_TEALIUM_ACCOUNT/main/firebase.json"
            )
            visitorProfileProvider.addListener(object : VisitorProfileCallback {
                override fun onVisitorProfile(visitorProfile: VisitorProfile) {
                    val audiences = visitorProfile.audiences?.values?.toList().orEmpty()
                    // Only badges whose value is true are kept: {a=true, b=false} gives [a].
                    val badges = visitorProfile.badges
                        ?.filter { it.value }
                        ?.map { it.key }
                        .orEmpty()

                    updateBadgesInternal(badges)
                    updateAudiencesIfChanged(audiences)
                }
            })
        }
    }

    override suspend fun flush() {
        // Does nothing when there is no instance or no audience source for it.
        getTealiumInstance()?.let { AudienceSourceProvider.forTealium(it)?.fetch() }
    }

    private fun initBadgeDatabase(application: Application) {
        val db = AnalyticsDatabase.getDatabase(application)
        badgeDataBaseUseCase = BadgeRepositoryImpl(BadgeRepository(BadgeStoreImpl(db)))
    }

    private fun buildStandardEventMap(eventName: String) =
        mutableMapOf<String, Any>("standard_event_name" to toSnakeCase(eventName))

    /**
     * Only spaces are replaced, so "Sign-In Done" becomes "sign-in_done".
     */
    private fun toSnakeCase(input: String) =
        input.replace(" ", "_").lowercase()

    private fun updateAudiencesIfChanged(audiences: List<String>): Boolean {
        // List equality also compares order, and a missing stored list is null, so the first
        // profile always writes, even an empty list.
        return if (audiences != getAudiences()) {
            putListAttribute("tealium_audiences", audiences)
            true
        } else false
    }

    private fun registerFirebaseRemoteCommand() {
        getTealiumInstance()?.let { tealium ->
            val urlAudiences =
                if (::firebaseRemoteCommand.isInitialized) firebaseRemoteCommand
                else application?.let { FirebaseRemoteCommand(it) }

            if (urlAudiences != null) {
                val registry = CommandRegistries.forTealium(tealium)
                registry?.addRemoteCommand(
                    urlAudiences,
                    remoteUrl = "https://tags.tiqcdn.com/dle/YOUR_TEALIUM_ACCOUNT/main/firebase.json"
                )
            }
        }
    }

    private fun unregisterCommand() {
        getTealiumInstance()?.let { tealium ->
            if (::firebaseRemoteCommand.isInitialized) {
                val registry = CommandRegistries.forTealium(tealium)
                registry?.remove(firebaseRemoteCommand.commandName)
            }
        }
    }

    private fun resolveEnvironment(analyticsEnvironment: AnalyticsEnvironment): TealiumEnvironment {
        // The when is exhaustive over the environment types, and Default maps to PROD.
        return when (analyticsEnvironment) {
            is AnalyticsEnvironment.Default -> TealiumEnvironment.PROD
        }
    }

    private fun getAudiences(): List<String>? {
        // Returns null when the instance or the key is missing.
        return getTealiumInstance()?.dataLayer?.getStringArray("tealium_audiences")?.toList()
    }

    private fun getBadges(): List<String>? {
        return getTealiumInstance()?.dataLayer?.getStringArray("tealium_badges")?.toList()
    }

    private fun putListAttribute(key: String, values: List<String>) {
        val dataMap = mapOf(key to values)
        storeMapData(dataMap)
    }

    /**
     * Every bracket is stripped, including any inside badge or audience values.
     */
    private fun buildVisitorProfile(
        badges: String,
        audiences: String
    ) = mapOf(
        "tealium_visitor_profile" to "$badges, $audiences"
            .replace("[", "")
            .replace("]", "")
    )

    // Stores the badges when none are saved yet or the saved ones are not all still present
    private fun updateBadgesInternal(badges: List<String>) {
        if (::badgeDataBaseUseCase.isInitialized && badges.isNotEmpty()) {
            scope.launch {
                // first() takes the stored list as it is now, then the collection stops.
                val currentBadges = badgeDataBaseUseCase.getBadges().first()
                // Stored [a, b] with new [a] updates because b is gone. Stored [a] with new [a, b]
                // does not.
                val needsUpdate = currentBadges.isEmpty() || !badges.containsAll(currentBadges)
                if (needsUpdate) {
                    putListAttribute("tealium_badges", badges)
                    badgeDataBaseUseCase.saveBadges(badges)
                }
            }
        }
    }

    /**
     * Each list is written as a string array in PERSISTENT scope, which getAudiences and getBadges
     * read back.
     */
    fun storeMapData(data: Map<String, List<String>>) {
        data.forEach { (key, value) ->
            getTealiumInstance()?.dataLayer?.putStringArray(
                key,
                value.toTypedArray(),
                DataScope.PERSISTENT
            )
        }
    }

    /**
     * Uses the same name passed to Tealium.create, and returns null until that instance exists.
     */
    fun getTealiumInstance(): Tealium? = Tealium.getInstance("gapinc")
}
