/*
 * Holds one optional ToggleButtonStateTriggerStyles for the node itself, under own.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ToggleButtonStateTriggerTransitions(
    val own: ToggleButtonStateTriggerStyles? = null,
)
