/*
 * Pairs an orderable condition with a position value stored as a string.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class PositionPredicate(
    val condition: OrderableWhenCondition,
    val value: String
)
