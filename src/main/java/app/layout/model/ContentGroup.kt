package app.layout.model

/** The styles a node changes to, over [duration] ms, while all of [children] (its conditions) hold. */
data class ContentGroup(
    val children: List<ChildDescriptor>,
    val duration: Int,
    val styles: LayoutStyle,
) : LayoutContent
