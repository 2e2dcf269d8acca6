package app.layout.model

/**
 * A stack of the mapped layout: its [childModels] drawn one over the other. [items] and
 * [containers] are its element and container styles per breakpoint; [layoutContent] the styles it
 * changes to while its conditions hold; [groupDescendants] reads its children as one element.
 */
class BoxModel(
    override val breakpoints: Map<DeviceType, Int>?,
    override val order: Int,
    val items: List<ItemSource<ElementProperties>>?,
    val containers: List<ContainerProperty>?,
    val layoutContent: LayoutContent?,
    val groupDescendants: Boolean,
    val childModels: List<ChildModel>,
) : ChildModel()
