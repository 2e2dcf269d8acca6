/*
 * Models a layout container as a closed family of five variants that share style properties,
 * breakpoints, order, container properties, an optional transition and child models. The base
 * constructor is private, so only the nested subclasses can build one, and each passes its shared
 * arguments straight up unchanged. A `when` over ContainerModel can therefore cover all five
 * variants without an else branch. The variants differ only in their extra fields: a direction, a
 * response option with open target, a URL with open target, or a custom state key.
 */
package app.layout.model

import network.model.ResponseOption

/**
 * The style, breakpoint, container and transition inputs are nullable, while children is required,
 * though it may be an empty list.
 */
sealed class ContainerModel private constructor(
    // -- Style
    val properties: List<ItemSource<ElementProperties>>?,

    override val breakpoints: Map<DeviceType, Int>?,

    // -- Attributes
    override val order: Int,

    // Container properties
    val containerProperties: List<ContainerProperty>?,

    // Animation properties
    val transitionProperties: LayoutContent?,


    val children: List<ChildModel>,
) : ChildModel() {
    /**
     * Container with no fields beyond the shared ones.
     */
    class PlainContainer(
        properties: List<ItemSource<ElementProperties>>?,
        breakpoints: Map<DeviceType, Int>?,
        order: Int,

        containerProperties: List<ContainerProperty>?,
        transitionProperties: LayoutContent?,

        children: List<ChildModel>,
    ) : ContainerModel(
        properties,
        breakpoints,
        order,
        containerProperties,
        transitionProperties,
        children,
    )

    /**
     * Adds a required ContainerDirection on top of the shared fields.
     */
    class DirectionalContainer(
        properties: List<ItemSource<ElementProperties>>?,
        breakpoints: Map<DeviceType, Int>?,
        order: Int,

        containerProperties: List<ContainerProperty>?,
        transitionProperties: LayoutContent?,

        children: List<ChildModel>,
        val direction: ContainerDirection,
    ) : ContainerModel(
        properties,
        breakpoints,
        order,
        containerProperties,
        transitionProperties,
        children,
    )

    /**
     * Both responseOption and openTarget are nullable here, unlike UrlContainer, where openTarget
     * must be given.
     */
    class ResponseContainer(
        properties: List<ItemSource<ElementProperties>>?,
        breakpoints: Map<DeviceType, Int>?,
        order: Int,

        containerProperties: List<ContainerProperty>?,
        transitionProperties: LayoutContent?,

        children: List<ChildModel>,
        val responseOption: ResponseOption?,
        val openTarget: OpenTarget?,
    ) : ContainerModel(
        properties,
        breakpoints,
        order,
        containerProperties,
        transitionProperties,
        children,
    )

    /**
     * Requires a src string and an OpenTarget, and neither can be null.
     */
    class UrlContainer(
        properties: List<ItemSource<ElementProperties>>?,
        breakpoints: Map<DeviceType, Int>?,
        order: Int,

        containerProperties: List<ContainerProperty>?,
        transitionProperties: LayoutContent?,

        children: List<ChildModel>,
        val src: String,
        val openTarget: OpenTarget,
    ) : ContainerModel(
        properties,
        breakpoints,
        order,
        containerProperties,
        transitionProperties,
        children,
    )

    /**
     * Linked to a custom state by a non-null string key.
     */
    class CustomStateContainer(
        properties: List<ItemSource<ElementProperties>>?,
        breakpoints: Map<DeviceType, Int>?,
        order: Int,

        containerProperties: List<ContainerProperty>?,
        transitionProperties: LayoutContent?,

        children: List<ChildModel>,
        val customStateKey: String
    ) : ContainerModel(
        properties,
        breakpoints,
        order,
        containerProperties,
        transitionProperties,
        children,
    )
}
