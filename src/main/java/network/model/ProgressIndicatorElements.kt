/*
 * Lists the state styling blocks for the progress indicator itself; required, possibly empty.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ProgressIndicatorElements(
    val own: List<BasicStateStylingBlock<ProgressIndicatorStyles>>,
)
