/*
 * Pairs the element tree to render with its CarouselState, which supplies breakpoints.
 */
package app.raltetia.plugin

import ui.model.CarouselState
import ui.model.Element

internal data class OfferViewState(
    val data: Element,
    val componentState: CarouselState,
)
