package com.garnora.granifysdk

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.config.BeltatoConfiguration
import com.garnora.granifysdk.models.Carter
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.Navigator
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.periodic.PeriodicRequestQueuer
import java.util.UUID

/**
 * What the SDK knows once activated: the site, the shopper (device uuid and the host's shopper id,
 * both kept in the "Beltato" preferences), the session and the page being viewed.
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
    var sessionId: String? = null
    var matchingGroup: MatchingGroup? = null
    var page: PageIdentifier? = null
    var activity: FragmentActivity? = null
    var navigator: Navigator? = null
    var carter: Carter? = null
    var restrictionState: RestrictionState = RestrictionState.UNRESTRICTED
    var matchQueuer: PeriodicRequestQueuer? = null
}
