/*
 * Turns per-breakpoint styling blocks from the network model into layout models, either stateful
 * (five interaction states per breakpoint) or fixed (one value per breakpoint), plus a
 * single-style item layout. Both layout builders walk the breakpoints once, splitting container,
 * border, dimension, spacing, flex-child and background inputs into index-aligned per-field lists.
 * The builders then pass those lists to converter helpers and zip the results by index into
 * container properties. Gap and blur lists are resolved here by carrying the last non-null value
 * forward across breakpoints. Device thresholds come from mapBreakpoints, and children are sorted
 * by their order.
 */
package app.layout

import app.layout.model.ChildModel
import app.layout.model.CarouselItemProperty
import app.layout.model.ContainerStyleModel
import app.layout.model.DeviceType
import app.layout.model.FixedLayoutModel
import app.layout.model.ItemSource
import app.layout.model.LayoutStyle
import app.layout.model.LengthModel
import app.layout.model.ContainerProperty
import app.layout.model.StatefulLayoutModel
import app.layout.model.TypedPropertyWrapper
import network.model.BackgroundStylingProperties
import network.model.BasicStateStylingBlock
import network.model.BorderStylingProperties
import network.model.ContainerStylingProperties
import network.model.DimensionStyle
import network.model.FlexAlignment
import network.model.FlexChildStyle
import network.model.JustifyContent
import network.model.NetworkGeneralProperties
import network.model.Overflow
import network.model.Shadow
import network.model.SpacingStylingProperties as Spacing
import network.model.StatelessStylingBlock
import network.model.TextStyle as TextStyle2

/** Map breakpoints into [DeviceType] to integer threshold map; unknown device names are dropped. */
fun mapBreakpoints(breakpoints: Map<String, Int>?): Map<DeviceType, Int> {
    // A null map gives an empty map. Keys that DeviceType.fromValue does not recognise are
    // filtered out before the keys are converted. If two names resolve to the same DeviceType,
    // mapKeys keeps the entry that comes later in iteration order.
    return breakpoints?.filterKeys { DeviceType.fromValue(it) != null }?.mapKeys {
        // The non-null assertion cannot fail, because the filter above kept only keys for which
        // fromValue returned non-null.
        DeviceType.fromValue(it.key)!!
    }?.toMap() ?: emptyMap()
}

/**
 * Resolve per-breakpoint float states into [ItemSource] values. A missing state keeps the value
 * of an earlier breakpoint, or falls back to the default value.
 */
fun resolveFloatProperties(
    properties: List<BasicStateStylingBlock<Float?>>
): List<ItemSource<Float>?> {
    // One carry-forward slot per state, shared across all iterations of the map below, so the list
    // order (breakpoint order) decides which earlier value a later breakpoint inherits.
    var lastDefaultFloat: Float? = null
    var lastPressFloat: Float? = null
    var lastHoverFloat: Float? = null
    var lastFocusFloat: Float? = null
    var lastDisabledFloat: Float? = null

    // Each state inherits its own last non-null value first, then falls back to the current
    // default. Example: blocks [default 8, pressed 4] then [default null, hovered 6] give
    // (8,4,8,8,8) then (8,4,6,8,8), because pressed 4 carries into the second breakpoint too.
    return properties.map { block ->
        block.defaultState?.let { lastDefaultFloat = it }
        block.pressed?.let { lastPressFloat = it }
        block.hovered?.let { lastHoverFloat = it }
        block.focussed?.let { lastFocusFloat = it }
        block.disabled?.let { lastDisabledFloat = it }

        // Until some block has supplied a default, the entry is null even if other states are set.
        // Those states are still remembered: [pressed 2] then [default 5] gives null, then
        // (5,2,5,5,5).
        lastDefaultFloat?.let { defaultFloat ->
            val normalFloat = defaultFloat
            ItemSource(
                default = normalFloat,
                pressed = lastPressFloat ?: normalFloat,
                hovered = lastHoverFloat ?: normalFloat,
                focussed = lastFocusFloat ?: normalFloat,
                disabled = lastDisabledFloat ?: normalFloat,
            )
        }
    }
}

/** Wrap each breakpoint's float, carrying the last non-null value forward. */
fun wrapFloatProperties(
    properties: List<StatelessStylingBlock<Float?>>
): List<TypedPropertyWrapper<Float>?> {
    // Only the default value exists for stateless blocks, so a single slot carries it forward.
    var lastValue: Float? = null
    return properties.map { block ->
        block.defaultValue?.let { lastValue = it }
        // Example: defaults [null, 3, null, 5] become [null, wrapper(3), wrapper(3), wrapper(5)];
        // leading nulls stay null.
        lastValue?.let { TypedPropertyWrapper(it) }
    }
}

/**
 * Create a flex layout whose properties are resolved per interaction state.
 *
 * @param breakpoints Optional breakpoint map.
 * @param children Optional set of child models.
 * @param breakpointLength Number of breakpoints; missing or non-positive values are treated as one.
 * @param containers List of container styling values per breakpoint.
 * @param backgrounds List of background styling values per breakpoint.
 * @param borders List of border styling values per breakpoint.
 * @param dimensions List of dimension style values per breakpoint.
 * @param flexChild List of flexChild properties per breakpoint.
 * @param spacing List of spacing values per breakpoint.
 * @param defaultDimension Dimension used for the first breakpoint instead of the listed one.
 * @param useTopCornerRadius Choose top corner radius when generating corner radius wrappers.
 * @param scrollable Use scroll overflow on every breakpoint.
 * @return [StatefulLayoutModel] that contains all the properties.
 */
fun createStatefulLayout(
    breakpoints: Map<String, Int>? = null,
    children: List<ChildModel> = emptyList(),
    breakpointLength: Int?,
    containers: List<BasicStateStylingBlock<ContainerStylingProperties>?>?,
    backgrounds: List<BasicStateStylingBlock<BackgroundStylingProperties>?>?,
    borders: List<BasicStateStylingBlock<BorderStylingProperties>?>? = null,
    dimensions: List<BasicStateStylingBlock<DimensionStyle>?>? = null,
    flexChild: List<BasicStateStylingBlock<FlexChildStyle>?>? = null,
    spacing: List<BasicStateStylingBlock<Spacing>?>? = null,
    defaultDimension: DimensionStyle? = null,
    useTopCornerRadius: Boolean = false,
    scrollable: Boolean = false,
): StatefulLayoutModel {
    // Each list gets exactly one block per breakpoint inside the loop below, so index i in every
    // list refers to breakpoint i.
    val justifyContentList = mutableListOf<BasicStateStylingBlock<JustifyContent?>>()
    val alignItemsList = mutableListOf<BasicStateStylingBlock<FlexAlignment?>>()
    val borderList = mutableListOf<BasicStateStylingBlock<BorderStylingProperties?>>()
    val overflowList = mutableListOf<BasicStateStylingBlock<Overflow?>>()
    val shadowList = mutableListOf<BasicStateStylingBlock<Shadow?>>()
    val gapList = mutableListOf<BasicStateStylingBlock<Float?>>()
    val blurList = mutableListOf<BasicStateStylingBlock<Float?>>()
    val propertiesList = mutableListOf<BasicStateStylingBlock<NetworkGeneralProperties>>()

    // A null, zero or negative length all give one breakpoint, for example null → 1 and -2 → 1.
    // Input lists shorter than count yield null states through getOrNull, and entries past count
    // are ignored.
    val count = if (breakpointLength != null && breakpointLength > 0) breakpointLength else 1

    for (index in 0 until count) {
        // default should never be null, if it is null, set it back to flex-start
        justifyContentList += BasicStateStylingBlock(
            containers?.getOrNull(index)?.defaultState?.justifyContent ?: JustifyContent.FlexStart,
            containers?.getOrNull(index)?.pressed?.justifyContent,
            containers?.getOrNull(index)?.hovered?.justifyContent,
            containers?.getOrNull(index)?.focussed?.justifyContent,
            containers?.getOrNull(index)?.disabled?.justifyContent
        )
        // As with justifyContent, only the default state is forced to FlexStart; pressed, hovered,
        // focussed and disabled alignment stay null when absent.
        alignItemsList += BasicStateStylingBlock(
            containers?.getOrNull(index)?.defaultState?.alignItems ?: FlexAlignment.FlexStart,
            containers?.getOrNull(index)?.pressed?.alignItems,
            containers?.getOrNull(index)?.hovered?.alignItems,
            containers?.getOrNull(index)?.focussed?.alignItems,
            containers?.getOrNull(index)?.disabled?.alignItems
        )
        // The whole border object is copied per state, so any state can be null, including the
        // default.
        borderList += BasicStateStylingBlock(
            borders?.getOrNull(index)?.defaultState,
            borders?.getOrNull(index)?.pressed,
            borders?.getOrNull(index)?.hovered,
            borders?.getOrNull(index)?.focussed,
            borders?.getOrNull(index)?.disabled
        )

        // Overflow, shadow, gap and blur keep a possibly null default, unlike justification and
        // alignment; any fallback for these comes from the helpers further down.
        overflowList += BasicStateStylingBlock(
            containers?.getOrNull(index)?.defaultState?.overflow,
            containers?.getOrNull(index)?.pressed?.overflow,
            containers?.getOrNull(index)?.hovered?.overflow,
            containers?.getOrNull(index)?.focussed?.overflow,
            containers?.getOrNull(index)?.disabled?.overflow
        )

        shadowList += BasicStateStylingBlock(
            containers?.getOrNull(index)?.defaultState?.shadow,
            containers?.getOrNull(index)?.pressed?.shadow,
            containers?.getOrNull(index)?.hovered?.shadow,
            containers?.getOrNull(index)?.focussed?.shadow,
            containers?.getOrNull(index)?.disabled?.shadow
        )

        gapList += BasicStateStylingBlock(
            containers?.getOrNull(index)?.defaultState?.gap,
            containers?.getOrNull(index)?.pressed?.gap,
            containers?.getOrNull(index)?.hovered?.gap,
            containers?.getOrNull(index)?.focussed?.gap,
            containers?.getOrNull(index)?.disabled?.gap
        )

        blurList += BasicStateStylingBlock(
            containers?.getOrNull(index)?.defaultState?.blur,
            containers?.getOrNull(index)?.pressed?.blur,
            containers?.getOrNull(index)?.hovered?.blur,
            containers?.getOrNull(index)?.focussed?.blur,
            containers?.getOrNull(index)?.disabled?.blur
        )

        // defaultDimension replaces only the default state of breakpoint 0. Pressed and other
        // states of breakpoint 0, and all later breakpoints, still come from dimensions. Example:
        // with defaultDimension D and dimensions [A, B], the defaults are D then B.
        val dimensionDefault = if (index == 0) {
            defaultDimension ?: dimensions?.getOrNull(index)?.defaultState
        } else {
            dimensions?.getOrNull(index)?.defaultState
        }
        val spacingDefault = spacing?.getOrNull(index)?.defaultState
        val flexChildDefault = flexChild?.getOrNull(index)?.defaultState
        val backgroundDefault = backgrounds?.getOrNull(index)?.defaultState

        // A properties object is built even when all four fields are null, so every state slot of
        // every breakpoint is non-null.
        val generalDefault = NetworkGeneralProperties(
            dimension = dimensionDefault,
            spacing = spacingDefault,
            flexChild = flexChildDefault,
            background = backgroundDefault
        )

        // The pressed, hovered, focussed and disabled bundles below repeat the default bundle's
        // pattern state by state, without the defaultDimension override.
        val dimensionPressed = dimensions?.getOrNull(index)?.pressed
        val spacingPressed = spacing?.getOrNull(index)?.pressed
        val flexChildPressed = flexChild?.getOrNull(index)?.pressed
        val backgroundPressed = backgrounds?.getOrNull(index)?.pressed

        val generalPressed = NetworkGeneralProperties(
            dimension = dimensionPressed,
            spacing = spacingPressed,
            flexChild = flexChildPressed,
            background = backgroundPressed
        )

        val dimensionHovered = dimensions?.getOrNull(index)?.hovered
        val spacingHovered = spacing?.getOrNull(index)?.hovered
        val flexChildHovered = flexChild?.getOrNull(index)?.hovered
        val backgroundHovered = backgrounds?.getOrNull(index)?.hovered

        val generalHovered = NetworkGeneralProperties(
            dimension = dimensionHovered,
            spacing = spacingHovered,
            flexChild = flexChildHovered,
            background = backgroundHovered
        )
        val dimensionFocussed = dimensions?.getOrNull(index)?.focussed
        val spacingFocussed = spacing?.getOrNull(index)?.focussed
        val flexChildFocussed = flexChild?.getOrNull(index)?.focussed
        val backgroundFocussed = backgrounds?.getOrNull(index)?.focussed
        val generalFocussed = NetworkGeneralProperties(
            dimension = dimensionFocussed,
            spacing = spacingFocussed,
            flexChild = flexChildFocussed,
            background = backgroundFocussed
        )
        val dimensionDisabled = dimensions?.getOrNull(index)?.disabled
        val spacingDisabled = spacing?.getOrNull(index)?.disabled
        val flexChildDisabled = flexChild?.getOrNull(index)?.disabled
        val backgroundDisabled = backgrounds?.getOrNull(index)?.disabled
        val generalDisabled = NetworkGeneralProperties(
            dimension = dimensionDisabled,
            spacing = spacingDisabled,
            flexChild = flexChildDisabled,
            background = backgroundDisabled
        )

        // The arguments are positional in the order default, pressed, hovered, focussed, disabled,
        // the same order used for the per-field blocks above.
        propertiesList += BasicStateStylingBlock(
            generalDefault, generalPressed, generalHovered, generalFocussed, generalDisabled
        )
    }

    // Each helper receives count blocks, index-aligned with propertiesList.
    val justificationItemSources = toJustificationItemSources(justifyContentList)
    val alignmentItemSources = toAlignmentItemSources(alignItemsList)
    val borderItemSources = toBorderItemSources(borderList, useTopCornerRadius)
    val shadowItemSources = toShadowItemSources(shadowList)
    // The branch replaces the styled overflow entirely; List(count) keeps the result one entry per
    // breakpoint, like the other lists.
    val lengthItemSources = if (scrollable) {
        // a scrollable layout scrolls on every breakpoint, whatever the styled overflow
        List(count) { ItemSource(LengthModel.Scroll) }
    } else {
        toLengthItemSources(overflowList)
    }
    // Gap and blur go through resolveFloatProperties, so a breakpoint without a gap inherits the
    // previous breakpoint's gap per state, and breakpoints before the first default gap get null.
    val gapItemSources = resolveFloatProperties(gapList)
    val blurItemSources = resolveFloatProperties(blurList)

    val containerList = mutableListOf<ContainerProperty>()
    // propertiesList.size equals count. Alignment and justification are read with plain indexing,
    // so those helpers must return at least count entries or this throws. The other lists may be
    // shorter, because getOrNull turns missing entries into null.
    for (index in 0 until propertiesList.size) {
        containerList += ContainerProperty(
            alignmentItemSources[index],
            justificationItemSources[index],
            borderItemSources.getOrNull(index),
            shadowItemSources.getOrNull(index),
            lengthItemSources.getOrNull(index),
            gapItemSources.getOrNull(index),
            blurItemSources.getOrNull(index)
        )
    }

    // sortedBy is stable and returns a new list, so children with equal order keep their input
    // order and the caller's list is left as it was.
    return StatefulLayoutModel(
        toPropertyItemSources(propertiesList),
        mapBreakpoints(breakpoints),
        containerList,
        children.sortedBy { it.order }
    )
}

/**
 * Create a fixed flex layout that is reused across configurations.
 *
 * @param breakpoints Optional breakpoint map.
 * @param children Optional set of child models.
 * @param breakpointLength Number of breakpoints; non-positive values are treated as one.
 * @param containers List of container styling values per breakpoint.
 * @param backgrounds List of background styling values per breakpoint.
 * @param borders List of border styling values per breakpoint.
 * @param dimensions List of dimension style values per breakpoint.
 * @param flexChild List of flexChild properties per breakpoint.
 * @param spacing List of spacing values per breakpoint.
 * @param defaultDimension Dimension used for the first breakpoint instead of the listed one.
 * @param useTopCornerRadius Choose top corner radius when generating corner radius wrappers.
 * @return [FixedLayoutModel] that contains all the properties.
 */
fun createFixedLayout(
    breakpoints: Map<String, Int>? = null,
    children: List<ChildModel> = emptyList(),
    breakpointLength: Int,
    containers: List<StatelessStylingBlock<ContainerStylingProperties>?>?,
    backgrounds: List<StatelessStylingBlock<BackgroundStylingProperties>?>?,
    borders: List<StatelessStylingBlock<BorderStylingProperties>?>? = null,
    dimensions: List<StatelessStylingBlock<DimensionStyle>?>? = null,
    flexChild: List<StatelessStylingBlock<FlexChildStyle>?>? = null,
    spacing: List<StatelessStylingBlock<Spacing>?>? = null,
    defaultDimension: DimensionStyle? = null,
    useTopCornerRadius: Boolean = false,
): FixedLayoutModel {
    // Same structure as the stateful builder, but each block holds only a default value, and the
    // results are wrappers rather than item sources.
    val justifyContentList = mutableListOf<StatelessStylingBlock<JustifyContent?>>()
    val alignItemsList = mutableListOf<StatelessStylingBlock<FlexAlignment?>>()
    val borderList = mutableListOf<StatelessStylingBlock<BorderStylingProperties?>>()
    val overflowList = mutableListOf<StatelessStylingBlock<Overflow?>>()
    val shadowList = mutableListOf<StatelessStylingBlock<Shadow?>>()
    val gapList = mutableListOf<StatelessStylingBlock<Float?>>()
    val blurList = mutableListOf<StatelessStylingBlock<Float?>>()
    val propertiesList = mutableListOf<StatelessStylingBlock<NetworkGeneralProperties>>()

    // breakpointLength is non-null here, so only zero and negative values fall back to one
    // breakpoint.
    val count = if (breakpointLength > 0) breakpointLength else 1

    for (index in 0 until count) {
        // Unlike the stateful path, a missing justifyContent or alignItems is not replaced with
        // FlexStart; the block's value stays null.
        justifyContentList += StatelessStylingBlock(
            defaultValue = containers?.getOrNull(index)?.defaultValue?.justifyContent
        )
        alignItemsList += StatelessStylingBlock(
            defaultValue = containers?.getOrNull(index)?.defaultValue?.alignItems
        )
        borderList += StatelessStylingBlock(
            defaultValue = borders?.getOrNull(index)?.defaultValue
        )

        overflowList += StatelessStylingBlock(
            defaultValue = containers?.getOrNull(index)?.defaultValue?.overflow
        )
        shadowList += StatelessStylingBlock(
            defaultValue = containers?.getOrNull(index)?.defaultValue?.shadow
        )
        gapList += StatelessStylingBlock(
            defaultValue = containers?.getOrNull(index)?.defaultValue?.gap
        )
        blurList += StatelessStylingBlock(
            defaultValue = containers?.getOrNull(index)?.defaultValue?.blur
        )

        // The same override rule as the stateful builder applies: defaultDimension is used only
        // for breakpoint 0, and dimensions supplies the rest.
        val dimensionDefault = if (index == 0) {
            defaultDimension ?: dimensions?.getOrNull(index)?.defaultValue
        } else {
            dimensions?.getOrNull(index)?.defaultValue
        }
        val spacingDefault = spacing?.getOrNull(index)?.defaultValue
        val flexChildDefault = flexChild?.getOrNull(index)?.defaultValue
        val backgroundDefault = backgrounds?.getOrNull(index)?.defaultValue

        // Every breakpoint gets a properties object, even when all of its fields are null.
        propertiesList += StatelessStylingBlock(
            defaultValue = NetworkGeneralProperties(
                dimension = dimensionDefault,
                spacing = spacingDefault,
                flexChild = flexChildDefault,
                background = backgroundDefault
            )
        )
    }

    val justificationWrappers = toJustificationWrappers(justifyContentList)
    val alignmentWrappers = toAlignmentWrappers(alignItemsList)
    val borderWrappers = toBorderWrappers(borderList, useTopCornerRadius)
    val shadowWrappers = toShadowWrappers(shadowList)
    // No scrollable option exists here, so overflow always comes from the container styles.
    val lengthWrappers = toLengthWrappers(overflowList)
    // wrapFloatProperties carries the last non-null gap or blur forward, so [4, null] becomes
    // wrapper(4) for both breakpoints.
    val gapWrappers = wrapFloatProperties(gapList)
    val blurWrappers = wrapFloatProperties(blurList)

    val containerList = mutableListOf<CarouselItemProperty>()
    // As in the stateful builder, alignment and justification are indexed directly and must cover
    // every breakpoint; the other lists are read with getOrNull.
    for (index in 0 until propertiesList.size) {
        containerList += CarouselItemProperty(
            alignmentWrappers[index],
            justificationWrappers[index],
            borderWrappers.getOrNull(index),
            shadowWrappers.getOrNull(index),
            lengthWrappers.getOrNull(index),
            gapWrappers.getOrNull(index),
            blurWrappers.getOrNull(index)
        )
    }

    // Named arguments tie each list to its field; breakpoints go through the same mapBreakpoints
    // filtering as the stateful layout.
    return FixedLayoutModel(
        properties = toPropertyWrappers(propertiesList),
        deviceThresholds = mapBreakpoints(breakpoints),
        container = containerList,
        children = children.sortedBy { it.order }
    )
}

/**
 * Builds one LayoutStyle from a single set of styles, with no breakpoints, no interaction states
 * and no carry-forward between values.
 */
fun createItemLayout(
    container: ContainerStylingProperties? = null,
    background: BackgroundStylingProperties?,
    border: BorderStylingProperties? = null,
    dimension: DimensionStyle?,
    flexChild: FlexChildStyle?,
    spacing: Spacing?,
    text: TextStyle2? = null,
): LayoutStyle {

    // The container model is always built. When container is null, its alignment, arrangement,
    // shadow, overflow, gap and blur are all null, while border still comes from the separate
    // border argument with true as the second argument to toBorderProperty. text is passed to
    // toTextStyle even when it is null.
    return LayoutStyle(
        properties = if (dimension == null && spacing == null && flexChild == null && background == null) {
            null
        } else {
            toElementProperties(
                dimension,
                spacing,
                flexChild,
                background)
        },
        container = ContainerStyleModel(
            alignment = container?.alignItems?.let { toAlignmentModel(it) },
            arrangement = container?.justifyContent?.let { toJustificationModel(it) },
            border = border?.let { toBorderProperty(it, true) },
            shadow = container?.shadow,
            overflow = container?.overflow?.let { toLengthModel(it) },
            gap = container?.gap,
            blur = container?.blur
        ),
        textStyle = toTextStyle(text)
    )
}
