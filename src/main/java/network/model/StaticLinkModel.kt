/*
 * Serializable link node, generic over child and predicate types; styles may be omitted and then
 * default to null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticLinkModel<Children,Predicates> (
    val src:String,
    val open:LinkOpenTarget,
    val styles:LayoutStyle<StaticLinkElements,ConditionalStyleTransition<StaticLinkTransitions,Predicates>>? = null,
    val children:List<Children>
)
