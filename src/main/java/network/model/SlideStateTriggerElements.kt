/*
 * Groups styling block lists for a slide-state trigger and for its thumb, label and fill parts,
 * each typed with its own style class.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires own; thumb, label and fill fall back to null when absent.
 */
@Serializable
@SerialName("com.raltetia.network.model.SlideStateTriggerElements")
data class SlideStateTriggerElements(
    val own: List<StatelessStylingBlock<SlideStateTriggerStyles>>,
    val thumb: List<StatelessStylingBlock<SlideStateTriggerThumbStyles>>? = null,
    val label: List<StatelessStylingBlock<SlideStateTriggerLabelStyles>>? = null,
    val fill: List<StatelessStylingBlock<SlideStateTriggerFillStyles>>? = null,
)
