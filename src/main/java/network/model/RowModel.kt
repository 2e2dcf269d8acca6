/*
 * Describes a row of generic children with optional layout styles; styles default to null, while
 * children must always be given.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.RowModel")
data class RowModel<Children, Predicates>(
    val styles: LayoutStyle<
        RowElements,
        ConditionalStyleTransition<RowTransitions, Predicates>
    >? = null,
    val children: List<Children>
)
