/*
 * Holds one image element's style, transition, breakpoints, order, scale type, URL and alt text;
 * the border properties default to null when omitted.
 */
package app.layout.model

data class ImageModel(
    // -- Style
    val properties: List<ItemSource<ElementProperties>>?,
    val transitionProperties: LayoutContent?,
    override val breakpoints: Map<DeviceType, Int>?,

    // -- Attributes
    override val order: Int,
    val scaleType: ScaleType,
    val borderPropertiesModels: List<ItemSource<BorderProperty>>? = null,

    val url: ImageUrl,
    val alt: String?,
) : ChildModel()
