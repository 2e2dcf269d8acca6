/*
 * Serializable column node, generic over its child and predicate types: a required child list plus
 * optional styles, null by default.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.ColumnModel")
public data class ColumnModel<out Children, out Predicates>(
    val styles: LayoutStyle<
        ColumnElements,
        ConditionalStyleTransition<
            ColumnTransitions,
            Predicates
            >
        >? = null,
    val children: List<Children>
)
