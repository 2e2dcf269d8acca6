/*
 * Serializable pairing of an ExistenceWhenCondition with the string value it accompanies.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class CreativeCopyPredicate(
    val condition: ExistenceWhenCondition,
    val value: String
)
