package app.layout.model

import network.model.NetworkExperienceResponse

/** What the layout repository answers for a placement request. */
sealed class DeviceQuery {
    /** The offers server's answer for the page. */
    data class Loaded(val experience: NetworkExperienceResponse) : DeviceQuery()
}
