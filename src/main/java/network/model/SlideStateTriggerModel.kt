/*
 * Serializable model for a slide state trigger, with a custom state key and an optional integer
 * value.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * customStateKey is the only field without a default, so decoding fails when it is missing, while
 * every other field may be omitted.
 */
@Serializable
@SerialName("com.raltetia.network.model.SlideStateTriggerModel")
data class SlideStateTriggerModel<Predicates>(
    val styles: LayoutStyle<SlideStateTriggerElements, ConditionalStyleTransition<SlideStateTriggerTransitions, Predicates>>? = null,
    val thumb: SlideStateTriggerThumb? = null,
    val label: SlideStateTriggerLabel? = null,
    val customStateKey: String,
    val customStateValue: Int? = null
)
