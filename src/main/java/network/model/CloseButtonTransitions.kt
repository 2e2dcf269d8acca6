/*
 * Serializable holder whose single optional style defaults to null, so payloads may omit it.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.CloseButtonTransitions")
data class CloseButtonTransitions(
    val own: CloseButtonStyles? = null,
)
