/*
 * Holds the viewable items as unsigned bytes, a transition, and optional layout styles whose
 * conditional transitions depend on the Predicates type.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name fixes the identifier this type has in serialized data, whatever its Kotlin
 * package.
 */
@Serializable
@SerialName("com.raltetia.network.model.GroupedDistributionModel")
data class GroupedDistributionModel<Predicates>(
    val viewableItems: List<UByte>,
    val transition: Transition,
    val styles: LayoutStyle<
        GroupedDistributionElements,
        ConditionalStyleTransition<GroupedDistributionTransitions, Predicates>
    >? = null
)
