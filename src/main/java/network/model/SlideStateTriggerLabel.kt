/*
 * Wraps a single required string value for a slide state trigger label.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class SlideStateTriggerLabel(
    val value: String,
)
