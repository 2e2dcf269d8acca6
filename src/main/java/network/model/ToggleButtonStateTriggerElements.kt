/*
 * Lists the state styling blocks for the toggle button trigger itself; required, possibly empty.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ToggleButtonStateTriggerElements(
    val own: List<BasicStateStylingBlock<ToggleButtonStateTriggerStyles>>,
)
