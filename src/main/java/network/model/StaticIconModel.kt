/*
 * Serializable icon model that is generic over the predicate type used by its conditional style
 * transitions; name is required, while styles and description default to null.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.StaticIconModel")
data class StaticIconModel<Predicates>(
    val styles: LayoutStyle<
        StaticIconElements, 
        ConditionalStyleTransition<StaticIconTransitions, Predicates>
    >? = null,
    val name: String,
    val description: String? = null
)
