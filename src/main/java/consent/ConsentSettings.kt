package consent

import kotlinx.serialization.Serializable

/** The shopper's privacy choices the app passed as attributes, sent with the placement request. */
@Serializable
data class ConsentSettings(
    val noFunctional: Boolean?,
    val noTargeting: Boolean?,
    val doNotShareOrSell: Boolean?,
    val gpcEnabled: Boolean?,
)
