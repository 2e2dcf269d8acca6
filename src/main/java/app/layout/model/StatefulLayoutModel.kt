package app.layout.model

/** A flex layout's styles per breakpoint and interaction state, with its children in order. */
data class StatefulLayoutModel(
    val properties: List<ItemSource<ElementProperties>>,
    val breakpoints: Map<DeviceType, Int>,
    val containerProperties: List<ContainerProperty>,
    val children: List<ChildModel>,
)
