package app.layout.model

/** One state's styles of an element: its own properties, its container styles and its text style. */
data class LayoutStyle(
    val properties: ElementProperties?,
    val container: ContainerStyleModel,
    val textStyle: TextStylingPropertiesModel,
)
