/*
 * Describes comparing a fixed input string with a value under an equality condition, and every
 * field is required.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticStringPredicate(
    val input: String,
    val condition: EqualityWhenCondition,
    val value: String
)
