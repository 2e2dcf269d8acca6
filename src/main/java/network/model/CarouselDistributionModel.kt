package network.model

import kotlinx.serialization.Serializable

/**
 * Model used to describe setups of a Carousel Distribution Layout
 *
 * @property styles Defines [CarouselDistributionElements] for the layout as well as any conditional styling to display in different situations.
 */
@Serializable
data class CarouselDistributionModel<Predicates>(
    val viewableItems: List<UByte>,
    val peekThroughSize: List<PeekThroughSize>,
    val styles: LayoutStyle<CarouselDistributionElements, ConditionalStyleTransition<CarouselDistributionTransitions, Predicates>>? = null
)
