/*
 * Carousel snapshot of position, breakpoints, copy and theme; only viewableItems is reassignable.
 */
package ui.model

class CarouselState(
    val currentOffer: Int,
    val totalOffer: Int,
    val breakpoints: Map<ScreenType, Int>,
    val creativeCopy: Map<String, String>,
    var viewableItems: List<Int>,
    val isDarkModeEnabled: Boolean,
    val customStateMap: Map<String, Int>
)
