// Stand-in for the Tealium SDK's visitor service: there is no profile server, so listeners are
// kept but never called and fetch() asks nothing.
package visitorservice

import core.Tealium

object AudienceSource

class VisitorProfile(
    val audiences: Map<String, String>? = null,
    val badges: Map<String, Boolean>? = null,
)

interface VisitorProfileCallback {
    fun onVisitorProfile(visitorProfile: VisitorProfile)
}

class VisitorProfileProvider {
    val listeners = mutableListOf<VisitorProfileCallback>()

    fun addListener(listener: VisitorProfileCallback) {
        listeners += listener
    }

    fun fetch() = Unit
}

object AudienceSourceProvider {
    fun forTealium(tealium: Tealium): VisitorProfileProvider? = tealium.visitorProfileProvider
}
