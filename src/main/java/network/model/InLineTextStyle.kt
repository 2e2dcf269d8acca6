/*
 * Wraps one required TextStyle as a serializable inline text style.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.InLineTextStyle")
data class InLineTextStyle(
    val text: TextStyle,
)
