/*
 * Two extension functions turn an icon node's network styling into a page layout: a data-bound
 * icon becomes a Placement and a static icon becomes an Offer. Both take the same path. An
 * optional conditional group is built from the transition predicates. Each per-state styling group
 * (default, pressed, hovered, focussed, disabled) is split into three parallel lists: general
 * properties, text and border. Shared helpers then convert these lists. The two functions differ
 * only in where the displayed text comes from.
 */
package app.layout

import content.TextContent
import app.data.ValueBinder
import app.layout.model.ContentGroup
import app.layout.model.PageLayout
import network.model.NetworkCreativeIcon
import network.model.NetworkOffer
import network.model.BasicStateStylingBlock
import network.model.DataIconModel
import network.model.NetworkGeneralProperties
import network.model.StaticIconModel
import network.model.WhenPredicate

/**
 * The displayed text is resolved by binding iconKey against offer, so a missing offer or an
 * unresolvable key yields empty text rather than a failure.
 */
internal fun DataIconModel<WhenPredicate>.toPlacementLayout(
    breakpoints: Map<String, Int>?,
    offer: NetworkOffer?,
    contextKey: String?,
    dataBinding: ValueBinder,
    layoutType: LayoutType
): PageLayout {
    // This stays null when styles or conditionalTransitions is null. Otherwise each predicate is
    // mapped with the same layoutType, and the transition's own styling becomes a single item
    // layout.
    val elementContentGroup = styles?.conditionalTransitions?.let { group ->
        val items = group.predicates.map { predicateModel -> mapPredicate(predicateModel, layoutType) }
        val duration = group.duration
        val own = group.value.own

        // No container is passed, so only background, border, dimension, flex child, spacing and
        // text reach the transition layout. Each of these is null when own is null.
        val flexStylingGroup = createItemLayout(
            container = null,
            background = own?.background,
            border = own?.border,
            dimension = own?.dimension,
            flexChild = own?.flexChild,
            spacing = own?.spacing,
            text = own?.text,
        )
        ContentGroup(items, duration, flexStylingGroup)
    }
    // When styles or elements is missing, this is null and so are all three lists derived from it.
    // The lists are built in the same order, so index i of each list describes the same styling
    // group.
    val flexStylingGroups = styles?.elements?.own
    // Each state keeps its dimension, spacing, flex child and background together
    val elementStylingGroup = flexStylingGroups?.map { flexStylingGroup ->
        BasicStateStylingBlock(
            NetworkGeneralProperties(
                flexStylingGroup.defaultState.dimension,
                flexStylingGroup.defaultState.spacing,
                flexStylingGroup.defaultState.flexChild,
                flexStylingGroup.defaultState.background
            ),
            NetworkGeneralProperties(
                flexStylingGroup.pressed?.dimension,
                flexStylingGroup.pressed?.spacing,
                flexStylingGroup.pressed?.flexChild,
                flexStylingGroup.pressed?.background
            ),
            NetworkGeneralProperties(
                flexStylingGroup.hovered?.dimension,
                flexStylingGroup.hovered?.spacing,
                flexStylingGroup.hovered?.flexChild,
                flexStylingGroup.hovered?.background
            ),
            NetworkGeneralProperties(
                flexStylingGroup.focussed?.dimension,
                flexStylingGroup.focussed?.spacing,
                flexStylingGroup.focussed?.flexChild,
                flexStylingGroup.focussed?.background
            ),
            NetworkGeneralProperties(
                flexStylingGroup.disabled?.dimension,
                flexStylingGroup.disabled?.spacing,
                flexStylingGroup.disabled?.flexChild,
                flexStylingGroup.disabled?.background
            )
        )
    }
    // Text is split out per state in the same default, pressed, hovered, focussed, disabled order
    // as the general properties. Non-default states become null when that state is absent.
    val textStyleList = flexStylingGroups?.map { flexStylingGroup ->
        BasicStateStylingBlock(
            flexStylingGroup.defaultState.text,
            flexStylingGroup.pressed?.text,
            flexStylingGroup.hovered?.text,
            flexStylingGroup.focussed?.text,
            flexStylingGroup.disabled?.text,
        )
    }
    // Borders are split out per state in the same order. A group with only a default state gives
    // one non-null entry followed by four nulls.
    val borderList = flexStylingGroups?.map { flexStylingGroup ->
        BasicStateStylingBlock(
            flexStylingGroup.defaultState.border,
            flexStylingGroup.pressed?.border,
            flexStylingGroup.hovered?.border,
            flexStylingGroup.focussed?.border,
            flexStylingGroup.disabled?.border,
        )
    }
    // elementLayout stays null when there are no styling groups. By contrast, the text and border
    // lists are passed as empty lists through orEmpty, so those two helpers always receive a list.
    val elementLayout = elementStylingGroup?.let(::toPropertyItemSources)
    val deviceBreakpointMap = mapBreakpoints(breakpoints)
    val textStyleList1 = toTextStyleSetList(textStyleList.orEmpty())
    val borderProperties = toBorderItemSources(borderList.orEmpty(), false)
    // The elvis operator covers both a null binding result and a null name, so in either case the
    // content is an empty plain text.
    val description: String =
        dataBinding.bindValueAs(iconKey, NetworkCreativeIcon::class.java, offer)?.name ?: ""
    val content = TextContent.Plain(description)

    // flexOrder is read only from the first group's default-state flex child. It falls back to 0
    // when there are no groups, no flexChild or no order. For example, groups whose first default
    // state has order 3 give 3.
    return PageLayout.Placement(
        contentGroup = elementLayout,
        elementContentGroup = elementContentGroup,
        deviceBreakpointMap = deviceBreakpointMap,
        flexOrder = flexStylingGroups?.getOrNull(0)?.defaultState?.flexChild?.order ?: 0,
        textStyleList = textStyleList1,
        borderList = borderProperties,
        isUnloadElement = false,
        content = content
    )
}

/**
 * Builds an Offer layout. Unlike the data icon mapping, its text is the node's own icon name,
 * with no binding.
 */
fun StaticIconModel<WhenPredicate>.toOfferLayout(breakpoints: Map<String, Int>?, layoutType: LayoutType): PageLayout {
    // Same transition handling as the Placement mapping: null when styles or
    // conditionalTransitions is absent.
    val elementContentGroup = styles?.conditionalTransitions?.let { group ->
        val items = group.predicates.map { predicateModel -> mapPredicate(predicateModel, layoutType) }
        val duration = group.duration
        val transitions = group.value.own

        val flexStylingGroup = createItemLayout(
            container = null,
            background = transitions?.background,
            border = transitions?.border,
            dimension = transitions?.dimension,
            flexChild = transitions?.flexChild,
            spacing = transitions?.spacing,
            text = transitions?.text,
        )
        ContentGroup(items, duration, flexStylingGroup)
    }
    val flexStylingGroups = styles?.elements?.own
    // Same per-state packing as the Placement mapping: each group yields one block of five
    // property sets, with non-default states null-filled.
    val elementStylingGroup = flexStylingGroups?.map {
        BasicStateStylingBlock(
            NetworkGeneralProperties(
                it.defaultState.dimension,
                it.defaultState.spacing,
                it.defaultState.flexChild,
                it.defaultState.background
            ),
            NetworkGeneralProperties(
                it.pressed?.dimension,
                it.pressed?.spacing,
                it.pressed?.flexChild,
                it.pressed?.background
            ),
            NetworkGeneralProperties(
                it.hovered?.dimension,
                it.hovered?.spacing,
                it.hovered?.flexChild,
                it.hovered?.background
            ),
            NetworkGeneralProperties(
                it.focussed?.dimension,
                it.focussed?.spacing,
                it.focussed?.flexChild,
                it.focussed?.background
            ),
            NetworkGeneralProperties(
                it.disabled?.dimension,
                it.disabled?.spacing,
                it.disabled?.flexChild,
                it.disabled?.background
            )
        )
    }
    // The text list stays index-aligned with elementStylingGroup and borderList because all three
    // map the same flexStylingGroups.
    val textStyleList = flexStylingGroups?.map {
        BasicStateStylingBlock(
            it.defaultState.text,
            it.pressed?.text,
            it.hovered?.text,
            it.focussed?.text,
            it.disabled?.text,
        )
    }
    val borderList = flexStylingGroups?.map {
        BasicStateStylingBlock(
            it.defaultState.border,
            it.pressed?.border,
            it.hovered?.border,
            it.focussed?.border,
            it.disabled?.border,
        )
    }
    val elementLayout = elementStylingGroup?.let(::toPropertyItemSources)
    val deviceBreakpointMap = mapBreakpoints(breakpoints)
    val textStyleList1 = toTextStyleSetList(textStyleList.orEmpty())
    val borderProperties = toBorderItemSources(borderList.orEmpty(), false)
    // The content is taken directly from the node's name, so no binder or offer is consulted.
    val content = TextContent.Plain(name)

    // The output matches the Placement mapping field for field, including the first-group
    // flexOrder fallback to 0 and isUnloadElement fixed to false.
    return PageLayout.Offer(
        contentGroup = elementLayout,
        elementContentGroup = elementContentGroup,
        deviceBreakpointMap = deviceBreakpointMap,
        flexOrder = flexStylingGroups?.getOrNull(0)?.defaultState?.flexChild?.order ?: 0,
        textStyleList = textStyleList1,
        borderList = borderProperties,
        isUnloadElement = false,
        content = content
    )
}
