/*
 * These mappers pass an enum or border converter to one of two generic list helpers. toItemSources
 * builds per-state ItemSources for stateful blocks, and toWrappers wraps only the default value of
 * a stateless block. Results keep breakpoint order, with one entry for each input block, except
 * for the justification and alignment item sources, which drop null entries.
 */
package app.layout

import app.layout.model.BorderProperty
import app.layout.model.ElementProperties
import app.layout.model.FlexAlignmentModel
import app.layout.model.FlexJustificationModel
import app.layout.model.ItemSource
import app.layout.model.LengthModel
import app.layout.model.StrokeStyleModel
import app.layout.model.TypedPropertyWrapper
import network.model.BackgroundStylingProperties
import network.model.BasicStateStylingBlock
import network.model.BorderStyle
import network.model.BorderStylingProperties
import network.model.DimensionStyle
import network.model.FlexAlignment
import network.model.FlexChildStyle
import network.model.JustifyContent
import network.model.NetworkGeneralProperties
import network.model.Overflow
import network.model.Shadow
import network.model.SpacingStylingProperties
import network.model.StatelessStylingBlock

// Maps the schema's container styles (per breakpoint, per state) to the layout model, for
// FlexLayoutConverter. A breakpoint whose default state is unset gives null.

/** The model has no spacing arrangements; space-between/around/evenly start at the start. */
fun toJustificationModel(justifyContent: JustifyContent): FlexJustificationModel = when (justifyContent) {
    JustifyContent.Center -> FlexJustificationModel.Center
    JustifyContent.FlexEnd -> FlexJustificationModel.End
    JustifyContent.FlexStart,
    JustifyContent.SpaceBetween,
    JustifyContent.SpaceAround,
    JustifyContent.SpaceEvenly -> FlexJustificationModel.Start
}

/**
 * Each alignment has its own model value. The when is exhaustive, so any new FlexAlignment value
 * needs a branch here before the code compiles.
 */
fun toAlignmentModel(alignment: FlexAlignment): FlexAlignmentModel = when (alignment) {
    FlexAlignment.Center -> FlexAlignmentModel.FlexCenter
    FlexAlignment.FlexStart -> FlexAlignmentModel.FlexStart
    FlexAlignment.FlexEnd -> FlexAlignmentModel.FlexEnd
    FlexAlignment.Stretch -> FlexAlignmentModel.FlexStretch
}

fun toLengthModel(overflow: Overflow): LengthModel = when (overflow) {
    Overflow.Visible -> LengthModel.Visible
    Overflow.Hidden -> LengthModel.Hidden
    Overflow.Scroll -> LengthModel.Scroll
}

/**
 * The width is parsed from text, so "1.5" gives 1.5f, while a missing or unparsable width gives
 * 0f. A missing radius gives 0f. Every style other than Dashed, null included, is drawn solid.
 */
fun toBorderProperty(border: BorderStylingProperties, useTopCornerRadius: Boolean) = BorderProperty(
    color = border.borderColor,
    width = border.borderWidth?.toFloatOrNull() ?: 0f,
    cornerRadius = border.borderRadius ?: 0f,
    strokeStyle = if (border.borderStyle == BorderStyle.Dashed) StrokeStyleModel.Dashed else StrokeStyleModel.Solid,
    topCornerRadiusOnly = useTopCornerRadius,
)

fun toElementProperties(
    dimension: DimensionStyle?,
    spacing: SpacingStylingProperties?,
    flexChild: FlexChildStyle?,
    background: BackgroundStylingProperties?,
) = ElementProperties(dimension, spacing, flexChild, background)

private fun NetworkGeneralProperties.toElementProperties() =
    ElementProperties(dimension, spacing, flexChild, background)

/**
 * Maps each block to one entry, in order. An unset default makes the whole entry null and skips
 * the block's other states. A set default fills each other state only if that state is set. For
 * example, the blocks [default Center, pressed unset] and [default unset, pressed FlexEnd] give
 * [an ItemSource with default Center and pressed null, then null].
 */
private fun <T : Any, R : Any> List<BasicStateStylingBlock<out T?>>.toItemSources(map: (T) -> R): List<ItemSource<R>?> =
    map { block ->
        block.defaultState?.let {
            ItemSource(
                default = map(it),
                pressed = block.pressed?.let(map),
                hovered = block.hovered?.let(map),
                focussed = block.focussed?.let(map),
                disabled = block.disabled?.let(map),
            )
        }
    }

/**
 * Only the default value is read, and a null default gives a null entry at that index.
 */
private fun <T : Any, R : Any> List<StatelessStylingBlock<out T?>>.toWrappers(map: (T) -> R): List<TypedPropertyWrapper<R>?> =
    map { block -> block.defaultValue?.let { TypedPropertyWrapper(map(it)) } }

// The converter fills every default state (flex-start), so no breakpoint is dropped here.
fun toJustificationItemSources(list: List<BasicStateStylingBlock<JustifyContent?>>) =
    list.toItemSources(::toJustificationModel).filterNotNull()

/**
 * As with justification, null entries are dropped here. An unset default therefore shortens the
 * list, and later entries move to earlier indexes.
 */
fun toAlignmentItemSources(list: List<BasicStateStylingBlock<FlexAlignment?>>) =
    list.toItemSources(::toAlignmentModel).filterNotNull()

/**
 * Null entries are kept, so indexes still match the input blocks. The same corner-radius choice
 * applies to every state.
 */
fun toBorderItemSources(list: List<BasicStateStylingBlock<BorderStylingProperties?>>, useTopCornerRadius: Boolean) =
    list.toItemSources { toBorderProperty(it, useTopCornerRadius) }

fun toShadowItemSources(list: List<BasicStateStylingBlock<Shadow?>>) = list.toItemSources { it }

fun toLengthItemSources(list: List<BasicStateStylingBlock<Overflow?>>) = list.toItemSources(::toLengthModel)

/**
 * defaultState is non-null here, so every block gives an ItemSource and the list is as long as the
 * input.
 */
fun toPropertyItemSources(list: List<BasicStateStylingBlock<NetworkGeneralProperties>>) =
    list.map { block ->
        ItemSource(
            default = block.defaultState.toElementProperties(),
            pressed = block.pressed?.toElementProperties(),
            hovered = block.hovered?.toElementProperties(),
            focussed = block.focussed?.toElementProperties(),
            disabled = block.disabled?.toElementProperties(),
        )
    }

/** One element's merged states (the rich-text path); an unset default state has no styles. */
fun BasicStateStylingBlock<NetworkGeneralProperties?>.toElementProperties() = ItemSource(
    default = defaultState?.toElementProperties() ?: ElementProperties(),
    pressed = pressed?.toElementProperties(),
    hovered = hovered?.toElementProperties(),
    focussed = focussed?.toElementProperties(),
    disabled = disabled?.toElementProperties(),
)

/**
 * None of the wrapper lists drop nulls, so each result stays index-aligned with its input blocks.
 */
fun toJustificationWrappers(list: List<StatelessStylingBlock<JustifyContent?>>) = list.toWrappers(::toJustificationModel)

fun toAlignmentWrappers(list: List<StatelessStylingBlock<FlexAlignment?>>) = list.toWrappers(::toAlignmentModel)

fun toBorderWrappers(list: List<StatelessStylingBlock<BorderStylingProperties?>>, useTopCornerRadius: Boolean) =
    list.toWrappers { toBorderProperty(it, useTopCornerRadius) }

fun toShadowWrappers(list: List<StatelessStylingBlock<Shadow?>>) = list.toWrappers { it }

fun toLengthWrappers(list: List<StatelessStylingBlock<Overflow?>>) = list.toWrappers(::toLengthModel)

/**
 * defaultValue is non-null here, so every block gives a wrapper.
 */
fun toPropertyWrappers(list: List<StatelessStylingBlock<NetworkGeneralProperties>>) =
    list.map { TypedPropertyWrapper(it.defaultValue.toElementProperties()) }
