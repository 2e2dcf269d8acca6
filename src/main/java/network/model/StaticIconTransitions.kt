/*
 * Holds optional "own" StaticIconStyles, which decode to null when the key is absent.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StaticIconTransitions(
    @SerialName("own") val own: StaticIconStyles? = null
)
