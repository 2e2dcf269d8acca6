/*
 * Describes one carousel component: per-device breakpoints, draw order, style and item properties,
 * carousel settings, an optional transition, and its child models.
 */
package app.layout.model

data class CarouselModel(
    override val properties: List<TypedPropertyWrapper<ElementProperties>>?,
    override val breakpoints: Map<DeviceType, Int>?,
    override val order: Int,

    override val containerProperties: List<CarouselItemProperty>?,
    val settings: CarouselSettings,

    val transitionProperties: LayoutContent?,

    override val children: List<ChildModel>
) : ComponentModel()
