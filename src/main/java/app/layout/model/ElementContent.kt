package app.layout.model

import network.model.BackgroundStylingProperties

/**
 * A bottom sheet's outer layout: its [children], its own element and container styles per
 * breakpoint ([items], [containers]), its backdrop's styles ([background]), whether a tap on the
 * backdrop closes it ([flag]) and the styles it changes to while its conditions hold ([layout]).
 */
class ElementContent(
    val items: List<ItemSource<ElementProperties>>?,
    val containers: List<ContainerProperty>?,
    val background: List<ItemSource<BackgroundStylingProperties>>?,
    val flag: TypedPropertyWrapper<Boolean>?,
    val children: List<ChildModel>,
    val layout: LayoutContent?,
)
