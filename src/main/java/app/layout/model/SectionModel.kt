package app.layout.model

/**
 * One kind of progress indicator item (plain, active or seen): its [title] text, its element and
 * container styles per breakpoint ([items], [containers]) and the styles it changes to while its
 * conditions hold ([layoutContent]).
 */
class SectionModel(
    val items: List<ItemSource<ElementProperties>>?,
    val containers: List<ContainerProperty>?,
    val title: TextModel,
    val layoutContent: LayoutContent?,
)
