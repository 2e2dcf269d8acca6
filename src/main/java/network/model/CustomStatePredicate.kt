/*
 * Pairs a state key and an Int value with an OrderableWhenCondition; all three are required.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomStatePredicate(
    val key: String,
    val condition: OrderableWhenCondition,
    val value: Int,
)
