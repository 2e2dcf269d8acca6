package app.tmx

import android.content.Context
import java.util.UUID

/**
 * Device profiling for sign-in (ThreatMetrix): configure once with the organisation id, then each
 * profiling run gets its own session id, which the identity server receives with the sign-in.
 * The profiling SDK is not part of this build: a run only mints its session id.
 */
class TmxCollector {
    private var orgId: String? = null

    fun configure(context: Context, orgId: String) {
        this.orgId = orgId
    }

    /** A new profiling session for [tag]; fails when configure has not run. */
    fun profile(tag: String): String {
        checkNotNull(orgId) { "TmxCollector is not configured ($tag)" }
        return UUID.randomUUID().toString().replace("-", "")
    }
}
