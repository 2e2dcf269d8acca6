/*
 * Carries the "own" list of BasicStateStylingBlock entries typed by ScrollableColumnStyle, with no
 * default value.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScrollableColumnElements(
    @SerialName("own") val own:List<BasicStateStylingBlock<ScrollableColumnStyle>>
)
