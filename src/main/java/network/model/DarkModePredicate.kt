/*
 * Pairs an equality condition with a boolean; neither field has a default, so decoding needs both.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class DarkModePredicate(
    val condition: EqualityWhenCondition,
    val value: Boolean,
)
