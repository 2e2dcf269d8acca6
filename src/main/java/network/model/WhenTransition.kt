package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Either list may be absent; absent decodes to null, not an empty list.
 */
@Serializable
@SerialName("com.raltetia.network.model.WhenTransition")
internal data class WhenTransition(
    val inTransition: List<InTransition>? = null,
    val outTransition: List<TransitionOut>? = null
)
