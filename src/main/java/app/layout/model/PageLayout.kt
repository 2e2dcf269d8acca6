package app.layout.model

import content.TextContent

/**
 * An icon node of an offer's layout (app.layout.LayoutMapper): a data icon, whose glyph is bound
 * from the offer's creative icons (Placement), or a static icon named in the layout (Offer). The
 * glyph is drawn as text in the icon font, with its element styles, text styles and borders per
 * breakpoint, and its conditional transition when it has one. isUnloadElement hides it from
 * accessibility services.
 */
sealed class PageLayout : ChildModel() {
    abstract val contentGroup: List<ItemSource<ElementProperties>>?
    abstract val elementContentGroup: ContentGroup?
    abstract val deviceBreakpointMap: Map<DeviceType, Int>?
    abstract val flexOrder: Int
    abstract val textStyleList: List<ItemSource<TextStylingPropertiesModel>>
    abstract val borderList: List<ItemSource<BorderProperty>?>
    abstract val isUnloadElement: Boolean
    abstract val content: TextContent

    override val breakpoints: Map<DeviceType, Int>? get() = deviceBreakpointMap
    override val order: Int get() = flexOrder

    data class Placement(
        override val contentGroup: List<ItemSource<ElementProperties>>?,
        override val elementContentGroup: ContentGroup?,
        override val deviceBreakpointMap: Map<DeviceType, Int>?,
        override val flexOrder: Int,
        override val textStyleList: List<ItemSource<TextStylingPropertiesModel>>,
        override val borderList: List<ItemSource<BorderProperty>?>,
        override val isUnloadElement: Boolean,
        override val content: TextContent,
    ) : PageLayout()

    data class Offer(
        override val contentGroup: List<ItemSource<ElementProperties>>?,
        override val elementContentGroup: ContentGroup?,
        override val deviceBreakpointMap: Map<DeviceType, Int>?,
        override val flexOrder: Int,
        override val textStyleList: List<ItemSource<TextStylingPropertiesModel>>,
        override val borderList: List<ItemSource<BorderProperty>?>,
        override val isUnloadElement: Boolean,
        override val content: TextContent,
    ) : PageLayout()
}
