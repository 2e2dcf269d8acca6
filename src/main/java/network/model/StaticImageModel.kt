/*
 * Describes a static image for kotlinx.serialization, where url is required and a missing styles,
 * alt or title decodes as null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticImageModel<out Predicates : Any?>(
    val styles: LayoutStyle<StaticImageElements, ConditionalStyleTransition<StaticImageTransitions, Predicates>>? = null,
    val alt: String? = null,
    val title: String? = null,
    val url: StaticImageUrl,
)
