/*
 * Groups in and out transition lists; null marks a list absent from the input, which is distinct
 * from an empty list.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.WhenTransition")
data class WhenTransition(
    val inTransition: List<InTransition>? = null,
    val outTransition: List<OutTransition>? = null
)
