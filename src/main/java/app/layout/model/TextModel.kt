/*
 * Models a text element as two variants that share style, transition, breakpoints, order, a
 * styling list and TextContent.
 */
package app.layout.model

import content.TextContent

/**
 * linkBehavior lives in the base, so both variants expose it. The private constructor limits
 * construction to the nested subclasses.
 */
sealed class TextModel private constructor(

    // -- Style
    val properties: List<ItemSource<ElementProperties>>?,
    val transitionProperties: LayoutContent?,

    override val breakpoints: Map<DeviceType, Int>?,

    // -- Attributes
    override val order: Int,

    val style: List<ItemSource<TextStylingPropertiesModel>>,
    val linkBehavior: OpenTarget?,
    val text: TextContent,
) : ChildModel() {

    /**
     * Always passes null for linkBehavior, so plain text never carries an OpenTarget.
     */
    class PlainTextModel(
        properties: List<ItemSource<ElementProperties>>?,
        transitionProperties: LayoutContent?,

        breakpoints: Map<DeviceType, Int>?,

        order: Int,

        style: List<ItemSource<TextStylingPropertiesModel>>,
        text: TextContent,
    ) : TextModel(
        properties,
        transitionProperties,

        breakpoints,

        order,

        style,
        null,
        text,
    )

    /**
     * Adds linkStyle, a separate styling list that only this subclass holds. linkBehavior may
     * still be null here.
     */
    class LinkTextModel(
        properties: List<ItemSource<ElementProperties>>?,
        transitionProperties: LayoutContent?,

        breakpoints: Map<DeviceType, Int>?,

        order: Int,

        style: List<ItemSource<TextStylingPropertiesModel>>,
        linkBehavior: OpenTarget?,
        val linkStyle: List<ItemSource<TextStylingPropertiesModel>>,
        text: TextContent,
    ) : TextModel(
        properties,
        transitionProperties,

        breakpoints,

        order,

        style,
        linkBehavior,
        text,
    )
}
