package app.layout.model

/**
 * A column of the mapped layout: its [children] one under the other. [properties] and
 * [styleClasses] are its element and container styles per breakpoint; [content] the styles it
 * changes to while its conditions hold; [groupDescendants] reads its children as one element.
 */
class ColumnModel(
    override val breakpoints: Map<DeviceType, Int>?,
    override val order: Int,
    val properties: List<ItemSource<ElementProperties>>?,
    val styleClasses: List<ContainerProperty>?,
    val content: LayoutContent?,
    val groupDescendants: Boolean,
    val children: List<ChildModel>,
) : ChildModel()
