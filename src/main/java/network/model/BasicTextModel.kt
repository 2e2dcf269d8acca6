/*
 * Holds a serializable text value plus optional styles whose transitions are conditioned on
 * Predicates.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class BasicTextModel<Predicates>(
    val styles: LayoutStyle<BasicTextElements, ConditionalStyleTransition<BasicTextTransitions, Predicates>>? = null,
    val value: String
)
