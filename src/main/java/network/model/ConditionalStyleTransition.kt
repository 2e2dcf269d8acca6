/*
 * Serializable generic transition that pairs a predicate list with a styles value and an integer
 * duration; both type parameters are covariant.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.ConditionalStyleTransition")
data class ConditionalStyleTransition<out Styles, out Predicates>(
    val predicates: List<Predicates>,
    val duration: Int,
    val value: Styles
)
