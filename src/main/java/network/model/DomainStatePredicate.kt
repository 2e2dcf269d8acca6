/*
 * Serializable predicate pairing a generic domain-state key and an orderable condition with an
 * integer; every field is required.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.DomainStatePredicate")
data class DomainStatePredicate<out DomainStateKey>(
    val key: DomainStateKey,
    val condition: OrderableWhenCondition,
    val value: Int
)
