/*
 * Required state styling blocks for the overlay itself, optional ones for its wrapper.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class OverlayElements(
    val own: List<BasicStateStylingBlock<OverlayStyles>>,
    val wrapper: List<BasicStateStylingBlock<OverlayWrapperStyles>>? = null,
)
