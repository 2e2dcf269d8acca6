/*
 * Maps the "own" key to a list of StatelessStylingBlock entries holding
 * CarouselDistributionStyles.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CarouselDistributionElements(
    @SerialName("own") val own:List<StatelessStylingBlock<CarouselDistributionStyles>>
)
