/*
 * Serializable label styling where text and spacing default to null when absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class SlideStateTriggerLabelStyles(
    val text: TextStyle? = null,
    val spacing: SpacingStylingProperties? = null
)
