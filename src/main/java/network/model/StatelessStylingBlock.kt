/*
 * Holds one style value, serialized under the name "default".
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StatelessStylingBlock<Value>(
    @SerialName("default")
    val defaultValue: Value,
)
