package com.garnora.granifysdk

import android.content.Context
import com.garnora.granifysdk.config.BeltatoConfiguration
import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.config.SiteConfiguration
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.periodic.PeriodicRequestQueuer
import com.garnora.granifysdk.state.PageInfo
import com.garnora.granifysdk.state.State
import java.util.UUID

/**
 * What the SDK knows once activated: the site, the shopper (device uuid and the host's shopper id,
 * both kept in the "Beltato" preferences), and its State: the session, the page being viewed and
 * the restriction state.
 */
internal class ActivatedSDKContext(val configuration: BeltatoConfiguration) {
    private val preferences = configuration.applicationContext.getSharedPreferences("Beltato", Context.MODE_PRIVATE)

    val uuid: String = preferences.getString("uuid", null)
        ?: UUID.randomUUID().toString().also { preferences.edit().putString("uuid", it).apply() }

    var shopperId: String? = preferences.getString("shopperId", null)
        set(value) {
            field = value
            preferences.edit().putString("shopperId", value).apply()
        }

    var childSiteId: SiteIdentifier? = configuration.childSiteId
    val sdkConfiguration = SDKConfiguration(configuration, SiteConfiguration())
    /** The page, session and restriction state the campaign loaders work with. */
    val state = State()
    val sessionId: Long? get() = state.runSynced { session?.sessionId }
    val matchingGroup: MatchingGroup? get() = state.runSynced { session?.matchingGroup }
    val page: PageInfo? get() = state.runSynced { page }
    var matchQueuer: PeriodicRequestQueuer? = null
}
