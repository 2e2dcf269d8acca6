/*
 * Pairs an OrderableWhenCondition with a string value; both are required when decoding.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class BreakpointPredicate(
    val condition: OrderableWhenCondition,
    val value: String,
)
