package app.layout.model

/**
 * A row of the mapped layout: its [children] side by side. [properties] and [containerProperties]
 * are its element and container styles per breakpoint; [transition] the styles it changes to while
 * its conditions hold; [groupDescendants] reads its children as one element.
 */
class LayoutChild(
    override val breakpoints: Map<DeviceType, Int>?,
    override val order: Int,
    val properties: List<ItemSource<ElementProperties>>?,
    val containerProperties: List<ContainerProperty>?,
    val transition: LayoutContent?,
    val groupDescendants: Boolean,
    val children: List<ChildModel>,
) : ChildModel()
