package app.layout.model

import content.TextContent

/**
 * A progress indicator of the mapped layout: one item per offer page, each drawn from
 * [indicatorSection] (or [activeSection] for the current one, [seenSection] for those passed),
 * starting at [startPosition]; [action] is the text each item shows. [items] and [containers]
 * are its element and container styles per breakpoint, [layoutContent] the styles it changes to
 * while its conditions hold.
 */
class ScreenModel(
    override val breakpoints: Map<DeviceType, Int>?,
    override val order: Int,
    val items: List<ItemSource<ElementProperties>>?,
    val containers: List<ContainerProperty>?,
    val action: TextContent,
    val indicatorSection: SectionModel,
    val activeSection: SectionModel?,
    val seenSection: SectionModel?,
    val startPosition: Int,
    val accessibilityHidden: Boolean,
    val layoutContent: LayoutContent?,
) : ChildModel()
