package experience

import consent.ConsentSettings
import kotlinx.serialization.Serializable

/** The placement request: the page (view name) and the attributes the app passes. */
@Serializable
data class ExperienceQuery(
    val pageIdentifier: String,
    val attributes: Map<String, String>,
    val privacyControl: ConsentSettings? = null,
)
