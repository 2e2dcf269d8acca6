package app.layout.model

/**
 * A one-by-one distribution of the mapped layout: its offers ([children]) shown one at a time,
 * moving from one to the next by [transitions]. [elementProperties] and [carouselItems] are its
 * element and container styles per breakpoint, [content] the styles it changes to while its
 * conditions hold.
 */
class LayoutElement(
    override val breakpoints: Map<DeviceType, Int>?,
    override val order: Int,
    val elementProperties: List<TypedPropertyWrapper<ElementProperties>>?,
    val carouselItems: List<CarouselItemProperty>?,
    val content: LayoutContent?,
    val transitions: TransitionState,
    val children: List<ChildModel>,
) : ChildModel()
