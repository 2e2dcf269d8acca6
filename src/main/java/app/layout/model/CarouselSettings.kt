package app.layout.model

/** Items in view per breakpoint, and how much of the next one peeks through. */
data class CarouselSettings(
    val viewableItems: List<UByte>,
    val actions: List<ActionModel>,
)
