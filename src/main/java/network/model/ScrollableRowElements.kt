/*
 * Wraps the scrollable row's own styling blocks, typed by ScrollableRowStyle, for kotlinx
 * serialization.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ScrollableRowElements(
    val own: List<BasicStateStylingBlock<ScrollableRowStyle>>
)
