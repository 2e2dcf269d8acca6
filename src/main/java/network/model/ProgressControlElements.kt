package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wrapper data class for a progress control elements list.
 */
@Serializable
@SerialName("com.raltetia.network.model.ProgressControlElements")
data class ProgressControlElements(
    val own: List<BasicStateStylingBlock<ProgressControlStyle>>
)
