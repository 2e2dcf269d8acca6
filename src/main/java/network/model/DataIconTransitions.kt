/*
 * Holds one optional serializable style set, which is null when absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
 data class DataIconTransitions(
    val own: DataIconStyles? = null
)
