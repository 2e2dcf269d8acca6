/*
 * Serializable pairing of an orderable condition with a string value.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.ProgressionPredicate")
data class ProgressionPredicate(
    val condition: OrderableWhenCondition,
    val value: String
)
