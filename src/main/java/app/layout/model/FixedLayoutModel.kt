package app.layout.model

/** A flex layout's styles per breakpoint (no interaction states), with its children in order. */
data class FixedLayoutModel(
    val properties: List<TypedPropertyWrapper<ElementProperties>>,
    val deviceThresholds: Map<DeviceType, Int>,
    val container: List<CarouselItemProperty>,
    val children: List<ChildModel>,
)
