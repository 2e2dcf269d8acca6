/*
 * Serializable creative response keyed by responseKey, carrying children of a caller-chosen type
 * and optional styles whose conditional transitions are parameterised by Predicates.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * responseKey and children are required when decoding, while styles and openLinks may be omitted.
 */
@Serializable
@SerialName("com.raltetia.network.model.CreativeResponseModel")
data class CreativeResponseModel<Children, Predicates>(
    val responseKey: String,
    val styles: LayoutStyle<CreativeResponseElements, ConditionalStyleTransition<CreativeResponseTransitions, Predicates>>? = null,
    val openLinks: LinkOpenTarget? = null,
    val children: List<Children>,
)
