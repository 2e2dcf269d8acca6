/*
 * Turns the layout models into the UI models used for rendering, and supplies the Compose
 * modifiers and helpers that draw them. buildBreakpointStyles and createStyleWrapper call
 * buildStyle once for each interaction state. Each call flattens element, container and text
 * properties into one ModifierPropertiesUiModel, turning spacing strings and model enums into dp
 * values, Bias values and theme colours. toBrush sends each child model to its mapper by runtime
 * type. At render time, resolveStateValue picks the style for the current breakpoint and
 * pseudo-state. Modifiers such as coloredShadow, multiDimensionalBorder, overflow and
 * componentVisibilityChange then draw, clip, scroll or report what was resolved.
 */
package ui.model

import android.annotation.SuppressLint
import android.graphics.BlurMaskFilter
import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.action.model.ActionData
import app.layout.model.BorderProperty
import app.layout.model.BoxModel
import app.layout.model.PageLayout
import app.layout.model.CarouselItemProperty
import app.layout.model.CarouselModel
import app.layout.model.ChildModel
import app.layout.model.FlexAlignmentModel
import app.layout.model.ColumnModel
import app.layout.model.ContainerModel
import app.layout.model.ContainerProperty
import app.layout.model.ContainerStyleModel
import app.layout.model.DeviceType
import app.layout.model.ElementProperties
import app.layout.model.FlexJustificationModel
import app.layout.model.ImageModel
import app.layout.model.ItemSource
import app.layout.model.LayoutElement
import app.layout.model.LengthModel
import app.layout.model.OpenTarget
import app.layout.model.LayoutChild
import app.layout.model.ScreenModel
import app.layout.model.ScreenModel2
import app.layout.model.StrokeStyleModel
import app.layout.model.TextModel
import app.layout.model.TextStylingPropertiesModel
import app.layout.model.TypedPropertyWrapper
import network.model.DimensionHeightValue
import network.model.DimensionWidthValue
import network.model.FlexAlignment
import androidx.compose.ui.unit.DpOffset
import com.raltetia.core.ui.LinkTarget
import kotlin.math.pow
import android.graphics.Color as ColorParser
import ui.model.ColumnModel as ColumnUiModel
import androidx.compose.ui.geometry.Rect as ComposeRect

/**
 * Null and any value without its own branch both fall back to Overflow.Visible. This mapper never
 * produces Overflow.Clip, so that case only comes from elsewhere.
 */
fun mapOverflow(overflow: LengthModel?) = when (overflow) {
    LengthModel.Visible -> Overflow.Visible
    LengthModel.Hidden -> Overflow.Hidden
    LengthModel.Scroll -> Overflow.Scroll
    LengthModel.Auto -> Overflow.Auto
    else -> {
        Overflow.Visible
    }
}

/**
 * Each DeviceType maps to exactly one ScreenType, so no two entries collide in associate. A null
 * map gives an empty map rather than null, so callers can look up a screen type without a null
 * check.
 */
fun mapBreakpoints(breakpoints: Map<DeviceType, Int>?) =
    breakpoints?.entries?.associate {
        val screen = when (it.key) {
            DeviceType.Landscape -> ScreenType.Landscape
            DeviceType.Portrait -> ScreenType.Portrait
            DeviceType.Mobile -> ScreenType.Mobile
            DeviceType.Desktop -> ScreenType.Desktop
        }

        screen to it.value
    } ?: emptyMap()

/**
 * Every field of the result is optional: a missing property block leaves its field null, and enums
 * fall back to their mappers' defaults. The offset uses the start and top sides of the offset
 * spacing. For example, "4 8" expands to [4, 8, 4, 8] and gives DpOffset(8.dp, 4.dp). A spacing
 * string that does not parse leaves offset, padding or margin null rather than zero.
 */
@SuppressLint("ModifierFactoryExtensionFunction")
fun buildStyle(
    properties: ElementProperties?,
    containerProperty: ContainerStyleModel?,
    textProperty: TextStylingPropertiesModel? = null
) = ModifierPropertiesUiModel(
    weight = properties?.flexChild?.weight,
    offset = properties?.spacing?.offset?.toSides()?.let { DpOffset(it[3].dp, it[0].dp) },
    minHeight = properties?.dimension?.minHeight?.dp,
    minWidth = properties?.dimension?.minWidth?.dp,
    maxHeight = properties?.dimension?.maxHeight?.dp,
    maxWidth = properties?.dimension?.maxWidth?.dp,
    fixedHeight = (properties?.dimension?.height as? DimensionHeightValue.Fixed)?.value?.dp,
    fixedWidth = (properties?.dimension?.width as? DimensionWidthValue.Fixed)?.value?.dp,
    percentHeight = (properties?.dimension?.height as? DimensionHeightValue.Percentage)?.value,
    percentWidth = (properties?.dimension?.width as? DimensionWidthValue.Percentage)?.value,
    shadow = containerProperty?.shadow?.let {
        // A missing blur radius, offset or offset axis becomes 0. The spread radius stays a plain
        // Float here and is converted to dp only when coloredShadow draws it.
        ShadowUiModel(
            ThemeColorUiModel(it.color.light, it.color.dark),
            (it.blurRadius ?: 0f).dp,
            it.spreadRadius ?: 0f,
            DpOffset((it.offsetX ?: 0f).dp, (it.offsetY ?: 0f).dp)
        )
    },
    border = containerProperty?.border?.let {
        // The single width is wrapped in a one-element list. Dashed maps to
        // OptionHolder.DefaultOption, which multiDimensionalBorder and dashedBorder draw dashed.
        // Every other stroke style, including null, becomes AlternateOption and draws solid.
        BorderUiModel(
            it.color?.let { color -> ThemeColorUiModel(color.light, color.dark) },
            it.cornerRadius.dp,
            listOf(it.width),
            if (it.strokeStyle == StrokeStyleModel.Dashed) OptionHolder.DefaultOption else OptionHolder.AlternateOption,
            it.topCornerRadiusOnly
        )
    },
    blurRadius = containerProperty?.blur,
    backgroundColor = properties?.background?.backgroundColor?.let {
        ThemeColorUiModel(it.light, it.dark)
    },
    padding = properties?.spacing?.padding?.toSides()?.let {
        // The sides are top, end, bottom, start; PaddingValues takes start, top, end, bottom.
        PaddingValues(it[3].dp, it[0].dp, it[1].dp, it[2].dp)
    },
    margin = properties?.spacing?.margin?.toSides()?.let {
        // The margin goes through the same side-to-PaddingValues mapping as padding. For example,
        // "8 16" gives start 16, top 8, end 16 and bottom 8.
        PaddingValues(it[3].dp, it[0].dp, it[1].dp, it[2].dp)
    },
    matchParentSize = false,
    rotateZ = properties?.dimension?.rotateZ,
    arrangementUiModel = toArrangementValue(containerProperty?.arrangement),
    alignmentUiModel = toAlignmentValue(containerProperty?.alignment),
    alignSelfVertical = toAlignSelfFromModel(properties?.flexChild?.alignSelf),
    alignSelfHorizontal = toAlignSelf(properties?.flexChild?.alignSelf),
    gap = containerProperty?.gap,
    textColor = textProperty?.textColor?.let {
        ThemeColorUiModel(it.light, it.dark)
    },
    fontSize = textProperty?.fontSize?.sp,
    fontWeight = mapFontWeight(textProperty?.fontWeight),
    maxLines = textProperty?.lineLimit
)

/**
 * A spacing of the layout ("8", "8 16", "8 16 4" or "8 16 4 12", as CSS) as its top, end, bottom
 * and start in dp; one that does not parse gives null.
 */
private fun String.toSides(): List<Float>? {
    // The return inside map leaves toSides itself, so a single non-numeric token such as "8 px"
    // makes the whole spacing null instead of dropping that token.
    val values = trim().split(Regex("\\s+")).map { it.toFloatOrNull() ?: return null }
    // Missing sides are copied the CSS way. For example, "8 16 4" becomes [8, 16, 4, 16], with
    // start copied from end. Five or more values give null.
    return when (values.size) {
        1 -> List(4) { values[0] }
        2 -> listOf(values[0], values[1], values[0], values[1])
        3 -> listOf(values[0], values[1], values[2], values[1])
        4 -> values
        else -> null
    }
}

/**
 * The default style is always built. The pressed, hovered, focussed and disabled styles exist only
 * when the element properties define that state, and each one takes the container values for the
 * same state. A container border for a state wins over the separate border properties for that
 * state. No text properties are passed, so text colour, font size and line limit stay null in
 * every state.
 */
fun buildBreakpointStyles(
    properties: ItemSource<ElementProperties>,
    containerProperty: ContainerProperty?,
    borderProperties: ItemSource<BorderProperty>? = null
) = BasicStateBlockUiModel(
    buildStyle(properties.default,
        ContainerStyleModel(
            alignment = containerProperty?.alignment?.default,
            arrangement = containerProperty?.arrangement?.default,
            shadow = containerProperty?.shadow?.default,
            border = containerProperty?.border?.default ?: borderProperties?.default,
            overflow = containerProperty?.overflow?.default,
            gap = containerProperty?.gap?.default,
            blur = containerProperty?.blur?.default
        ),
        null
    ),
    properties.pressed?.let {
        // The container values used here are the pressed ones only. If the container has no
        // pressed alignment, the pressed style falls back to Bias.Start, not to the default
        // state's alignment.
        buildStyle(it, ContainerStyleModel(
            alignment = containerProperty?.alignment?.pressed,
            arrangement = containerProperty?.arrangement?.pressed,
            shadow = containerProperty?.shadow?.pressed,
            border = containerProperty?.border?.pressed ?: borderProperties?.pressed,
            overflow = containerProperty?.overflow?.pressed,
            gap = containerProperty?.gap?.pressed,
            blur = containerProperty?.blur?.pressed
        ),
            null
        )},
    properties.hovered?.let {
        buildStyle(it, ContainerStyleModel(
            alignment = containerProperty?.alignment?.hovered,
            arrangement = containerProperty?.arrangement?.hovered,
            shadow = containerProperty?.shadow?.hovered,
            border = containerProperty?.border?.hovered ?: borderProperties?.hovered,
            overflow = containerProperty?.overflow?.hovered,
            gap = containerProperty?.gap?.hovered,
            blur = containerProperty?.blur?.hovered
        ),
            null
        )},
    properties.focussed?.let {
        buildStyle(it, ContainerStyleModel(
            alignment = containerProperty?.alignment?.focussed,
            arrangement = containerProperty?.arrangement?.focussed,
            shadow = containerProperty?.shadow?.focussed,
            border = containerProperty?.border?.focussed ?: borderProperties?.focussed,
            overflow = containerProperty?.overflow?.focussed,
            gap = containerProperty?.gap?.focussed,
            blur = containerProperty?.blur?.focussed
        ),
            null
        )},
    properties.disabled?.let {
        buildStyle(it, ContainerStyleModel(
            alignment = containerProperty?.alignment?.disabled,
            arrangement = containerProperty?.arrangement?.disabled,
            shadow = containerProperty?.shadow?.disabled,
            border = containerProperty?.border?.disabled ?: borderProperties?.disabled,
            overflow = containerProperty?.overflow?.disabled,
            gap = containerProperty?.gap?.disabled,
            blur = containerProperty?.blur?.disabled
        ),
            null
        )}
)

/**
 * Only the default state is built, because a carousel item style is stateless. No separate border
 * source exists here, so the border comes only from the container property.
 */
fun createStyleWrapper(
    properties: TypedPropertyWrapper<ElementProperties>,
    containerProperty: CarouselItemProperty?
) = StatelessStyleUiModel(
    buildStyle(
        properties.default,
        ContainerStyleModel(
            alignment = containerProperty?.alignment?.default,
            arrangement = containerProperty?.arrangement?.default,
            shadow = containerProperty?.shadow?.default,
            border = containerProperty?.border?.default,
            overflow = containerProperty?.overflow?.default,
            gap = containerProperty?.gap?.default,
            blur = containerProperty?.blur?.default
        ),
        null
    )
)

/**
 * FlexStretch becomes Bias.Expanded, and null falls back to Bias.Start, the same as a container
 * with no alignment.
 */
private fun toAlignmentValue(alignmentModel: FlexAlignmentModel?) = when (alignmentModel) {
    FlexAlignmentModel.FlexCenter -> Bias.Center
    FlexAlignmentModel.FlexStart -> Bias.Start
    FlexAlignmentModel.FlexEnd -> Bias.End
    FlexAlignmentModel.FlexStretch -> Bias.Expanded
    else -> {
        Bias.Start
    }
}

/**
 * Every FlexJustificationModel value is listed, so adding a new one breaks this when at compile
 * time instead of silently mapping to Start.
 */
private fun toArrangementValue(arrangementModel: FlexJustificationModel?) = when (arrangementModel) {
    FlexJustificationModel.Center -> Bias2.Center
    FlexJustificationModel.Start -> Bias2.Start
    FlexJustificationModel.End -> Bias2.End
    null -> Bias2.Start
}

/**
 * Null and any target other than Internally or Passthrough open externally.
 */
fun OpenTarget?.toLinkActionType() = when (this) {
    OpenTarget.Internally -> LinkTarget.Internal
    OpenTarget.Passthrough -> LinkTarget.Passthrough
    else -> LinkTarget.External
}

/**
 * Dispatch uses the first branch whose runtime type matches, so if one model type extends another,
 * the order of these branches decides which mapper runs. The dark-mode flag is passed unchanged to
 * every mapper so each can pick its theme colours.
 */
fun ChildModel.toBrush(isDarkModeEnabled: Boolean = false): Element = when (this) {
    is ScreenModel -> mapScreen(isDarkModeEnabled)
    is BoxModel -> mapColumn(isDarkModeEnabled)
    is ImageModel -> toUiModel(isDarkModeEnabled)
    is CarouselModel -> toLayoutModel(isDarkModeEnabled)
    is ContainerModel -> toLayoutModel(isDarkModeEnabled)
    is ColumnModel -> toColumnModel(isDarkModeEnabled)
    is LayoutChild -> toRowUiModel(isDarkModeEnabled)
    is TextModel -> toComponentModel(isDarkModeEnabled)
    is ScreenModel2 -> toRenderState(isDarkModeEnabled)
    is LayoutElement -> mapToComponent(isDarkModeEnabled)
    is PageLayout -> toUiModel(isDarkModeEnabled)
    // Sections (SectionMapping) and grouped distributions (LayoutMapperKt) have no mapper in the
    // build (README says why): such a node draws as an empty column.
    else -> ColumnUiModel(
        properties = null,
        verticalArrangements = emptyList(),
        horizontalAlignments = emptyList(),
        overflow = listOf(Overflow.Auto),
        groupDescendants = false,
        children = emptyList(),
        transitionProperty = null,
        transitionPredicates = null,
        transitionDuration = 0,
    )
}

/**
 * Null stays null so the element keeps its parent's alignment. FlexEnd, Center and Stretch map
 * directly, and every other value becomes Bias.Start.
 */
fun toAlignSelf(alignSelf: FlexAlignment?): Bias? = when (alignSelf) {
    null -> null
    FlexAlignment.Center -> Bias.Center
    FlexAlignment.FlexEnd -> Bias.End
    FlexAlignment.Stretch -> Bias.Expanded
    else -> Bias.Start
}

/**
 * Used for the vertical align-self in buildStyle. The mapping is the same as toAlignSelf, case by
 * case.
 */
fun toAlignSelfFromModel(alignSelf: FlexAlignment?): Bias? = when (alignSelf) {
    null -> null
    FlexAlignment.FlexEnd -> Bias.End
    FlexAlignment.Center -> Bias.Center
    FlexAlignment.Stretch -> Bias.Expanded
    else -> Bias.Start
}

/**
 * Bias.Expanded has no horizontal alignment of its own and becomes Alignment.Start, the same as
 * Bias.Start.
 */
fun Bias.toAlignment(): Alignment.Horizontal = when (this) {
    Bias.Center -> Alignment.CenterHorizontally
    Bias.End -> Alignment.End
    else -> Alignment.Start
}

/**
 * End maps to Bottom because the vertical axis runs top to bottom. Expanded and Start both become
 * Top.
 */
fun Bias.toVerticalAlignment(): Alignment.Vertical = when (this) {
    Bias.Center -> Alignment.CenterVertically
    Bias.End -> Alignment.Bottom
    else -> Alignment.Top
}

/**
 * The result shrinks geometrically as the radius grows. For example, a radius of 2 gives 0.75
 * squared, which is 0.5625, and a radius of 0 gives 1.
 */
fun blurRadiusToSigma(radius: Float): Float {
    val scale = 1
    return scale * 0.75.pow(radius.toDouble()).toFloat()
}

/**
 * The shadow is drawn behind the content as a rounded rectangle. That rectangle is the element's
 * bounds, grown by the spread on every side and shifted by the offsets.
 */
fun Modifier.coloredShadow(
    color: Color,
    blurRadius: Dp,
    offsetY: Dp,
    offsetX: Dp,
    spreadRadius: Float,
    cornerRadius: Dp
): Modifier = drawBehind {
    val canvas = drawContext.canvas
    val paint = Paint()
    val spreadRadiusPx = spreadRadius.dp.toPx()
    // Worked example at density 1: a 100 by 50 px element with spread 4 and offsetY 2 gives the
    // rectangle left -4, top -2, right 104, bottom 56.
    val left = 0f - spreadRadiusPx + offsetX.toPx()
    val top = 0f - spreadRadiusPx + offsetY.toPx()
    val right = size.width + spreadRadiusPx + offsetX.toPx()
    val bottom = size.height + spreadRadiusPx + offsetY.toPx()

    val frameworkPaint = paint.asFrameworkPaint()
    frameworkPaint.color = color.toArgb()
    // The blur mask is set only for a non-zero radius, so a 0.dp blur draws a hard-edged shadow.
    if (blurRadius != 0.dp) {
        frameworkPaint.maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
    }

    // Both paths use the same corner radius, so the region cut out matches the element's rounded
    // shape.
    val pathToClip = Path().apply {
        addRoundRect(
            RoundRect(
                ComposeRect(0f, 0f, size.width, size.height),
                CornerRadius(cornerRadius.toPx(), cornerRadius.toPx())
            )
        )
    }

    // The element's own area is clipped out so the shadow is only drawn around it
    clipPath(pathToClip, ClipOp.Difference) {
        val shadowPath = Path().apply {
            addRoundRect(
                RoundRect(
                    ComposeRect(left, top, right, bottom),
                    CornerRadius(cornerRadius.toPx(), cornerRadius.toPx())
                )
            )
        }

        // The framework canvas is drawn on directly while the difference clip is active. Only the
        // paint's framework colour and mask filter shape the result.
        canvas.drawPath(shadowPath, paint)
    }
}

/**
 * Color.parseColor throws IllegalArgumentException for input it cannot read, and that is caught as
 * a RuntimeException here. Any malformed string therefore becomes Color.Unspecified instead of
 * crashing.
 */
fun String.color(): Color = try {
    Color(ColorParser.parseColor(this))
} catch (e: RuntimeException) {
    Color.Unspecified
}

/**
 * Reports visibility changes for the item at the given index as the layout is positioned.
 */
fun Modifier.componentVisibilityChange(
    callback: (index: Int, isFullyVisible: Boolean) -> Unit,
    index: Int
): Modifier = composed {
    val view = LocalView.current
    // The last reported state is remembered per composition and starts false. The first callback
    // therefore fires only once the component becomes visible, and after that only on changes.
    var isVisible by remember { mutableStateOf(false) }

    onGloballyPositioned { coordinates ->
        // At least half of the component has to be on screen to count as visible
        val visible = computeVisibleFraction(coordinates, view) >= 0.5f

        // The callback runs only when the visible flag flips, not on every layout pass.
        if (visible != isVisible) {
            isVisible = visible
            callback(index, isVisible)
        }
    }
}

/**
 * Returns the share of the component's area that lies inside the window's visible display frame,
 * from 0 to 1.
 */
private fun computeVisibleFraction(coordinates: LayoutCoordinates, view: View): Float {
    // A detached view or node has no meaningful window bounds, so it counts as fully hidden.
    if (!view.isAttachedToWindow || !coordinates.isAttached) return 0f

    val totalArea = (coordinates.size.height * coordinates.size.width).toFloat()
    // A zero-sized component returns 0 here instead of dividing by zero below.
    if (totalArea == 0f) return 0f

    val rootRect = Rect()
    // The visible display frame excludes areas such as system bars, so content behind them does
    // not count as visible.
    view.getWindowVisibleDisplayFrame(rootRect)

    val bounds = coordinates.boundsInWindow()
    // When there is no overlap, the intersection has a zero or negative width or height, which the
    // next check turns into 0.
    val visible = rootRect
        .toComposeRect()
        .intersect(bounds)

    val visibleHeight = visible.height
    val visibleWidth = visible.width
    if (visibleHeight <= 0f || visibleWidth <= 0f) return 0f

    val visibleArea = visibleHeight * visibleWidth
    // Example: a 100 by 200 px component whose overlap with the frame is 100 by 100 px gives 10000
    // / 20000 = 0.5, which just meets the one-half threshold.
    return visibleArea / totalArea
}

/**
 * Depth-first, pre-order search. Containers try their children in list order and return the first
 * leaf found, and the three button models are the only leaves. Any other element type, and any
 * container without such a button under it, gives null.
 */
fun Element.findFirstLeaf(): LeafNode? {
    when (this) {
        is BottomSheetUiModel -> {
            // The first child subtree that yields a leaf ends the search, so later siblings are
            // never visited.
            for (i in 0 until children.size) {
                val result = children[i].findFirstLeaf()
                if (result != null) return result
            }
            return null
        }

        is ColumnUiModel -> {
            for (i in 0 until children.size) {
                val result = children[i].findFirstLeaf()
                if (result != null) return result
            }
            return null
        }

        is ResponseButtonUiModel -> return this
        is CloseButtonUiModel -> return this
        is ToggleButtonUiModel -> return this

        is OverlayUiModel -> {
            for (i in 0 until children.size) {
                val result = children[i].findFirstLeaf()
                if (result != null) return result
            }
            return null
        }

        is RowUiModel -> {
            for (i in 0 until children.size) {
                val result = children[i].findFirstLeaf()
                if (result != null) return result
            }
            return null
        }

        is CarouselUiModel -> {
            for (i in 0 until children.size) {
                val result = children[i].findFirstLeaf()
                if (result != null) return result
            }
            return null
        }

        is GroupedUiModel -> {
            for (i in 0 until children.size) {
                val result = children[i].findFirstLeaf()
                if (result != null) return result
            }
            return null
        }

        else -> return null
    }
}

/**
 * Draws a dashed rounded rectangle on top of the content, with one corner radius for all four
 * corners.
 */
fun Modifier.dashedBorder(
    strokeWidth: Dp,
    color: Color,
    cornerRadius: Dp
) = composed {
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }
    val cornerRadiusPx = with(density) { cornerRadius.toPx() }

    // The draw lambda is remembered with the pixel sizes and colour as keys, so it is rebuilt only
    // when the density, width, radius or colour changes.
    val cache: CacheDrawScope.() -> DrawResult = remember(strokeWidthPx, cornerRadiusPx, color) {
        {
            onDrawWithContent {
                // The content is drawn first so the border paints over it rather than being hidden
                // underneath.
                drawContent()
                // Dashes are 10 px on and 10 px off in device pixels, so their on-screen length
                // does not scale with density.
                val strokeStyle = Stroke(
                    width = strokeWidthPx,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                )
                drawRoundRect(
                    color = color,
                    cornerRadius = CornerRadius(cornerRadiusPx),
                    style = strokeStyle
                )
            }
        }
    }
    // The modifier is chained onto the receiver, so modifiers applied before this one are kept.
    then(Modifier.drawWithCache(cache))
}

/**
 * strokeWidths are read as top, right, bottom, left. DefaultOption selects dashed strokes and any
 * other option selects solid ones. The content is always clipped to the shape before the border is
 * drawn.
 */
fun Modifier.multiDimensionalBorder(
    strokeWidths: List<Float>,
    color: Color,
    cornerRadius: Dp,
    strokeStyle: OptionHolder,
    shape: Shape
): Modifier {
    // The return inside the lazy message leaves multiDimensionalBorder itself. A list that is not
    // exactly four long therefore never throws; it returns the clipped receiver with a 0.dp
    // border.
    require(strokeWidths.size == 4) {
        return this
            .clip(shape)
            .then(Modifier.border(0.dp, color, shape))
    }

    val allSameWidth = strokeWidths.all { it == strokeWidths[0] }

    return if (allSameWidth) {
        // When all four widths are equal, one border is drawn around the whole shape. A width of 0
        // becomes Dp.Unspecified.
        val strokeWidth = strokeWidths[0].let { if (it == 0f) Dp.Unspecified else it.dp }

        // The dashed branch draws its own rounded rectangle from cornerRadius, while the solid
        // branch follows the given shape.
        if (strokeStyle == OptionHolder.DefaultOption) {
            clip(shape).then(
                Modifier.dashedBorder(
                    strokeWidth,
                    color,
                    cornerRadius
                )
            )
        } else {
            clip(shape).then(
                Modifier.border(
                    strokeWidth,
                    color,
                    shape
                )
            )
        }
    } else {
        clip(shape).then(
            composed {
                val density = LocalDensity.current
                // The widths are converted from dp to px once per composition, in the same top,
                // right, bottom, left order.
                val widths = strokeWidths.map { with(density) { it.dp.toPx() } }
                val cornerRadiusPx = with(density) { cornerRadius.toPx() }
                val dashEffect = if (strokeStyle == OptionHolder.DefaultOption) {
                    PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                } else {
                    null
                }

                then(
                    Modifier.drawWithCache {
                        // Each side line is inset by half its stroke width so the stroke lies
                        // inside the bounds. Each line stops at the corner radius, where an arc is
                        // drawn. A side with width 0 is drawn transparent. Each corner arc uses
                        // the thinner of its two neighbouring widths so it does not overhang the
                        // thinner side.
                        onDrawWithContent {
                            drawContent()

                            val width = size.width
                            val height = size.height
                            // Draw top border
                            drawLine(
                                color = if (widths[0] > 0f) color else Color.Transparent,
                                start = Offset(cornerRadiusPx + widths[3] / 2, widths[0] / 2),
                                end = Offset(width - cornerRadiusPx - widths[1] / 2, widths[0] / 2),
                                strokeWidth = widths[0],
                                pathEffect = dashEffect
                            )

                            // Draw top-right corner
                            drawArc(
                                color = color,
                                startAngle = 270f,
                                sweepAngle = 90f,
                                useCenter = false,
                                topLeft = Offset(width - cornerRadiusPx * 2 - widths[1] / 2, widths[0] / 2),
                                size = Size(cornerRadiusPx * 2, cornerRadiusPx * 2),
                                style = Stroke(
                                    width = minOf(widths[0], widths[1]),
                                    pathEffect = dashEffect
                                )
                            )

                            // Draw right border
                            drawLine(
                                color = if (widths[1] > 0f) color else Color.Transparent,
                                start = Offset(width - widths[1] / 2, cornerRadiusPx),
                                end = Offset(width - widths[1] / 2, height - cornerRadiusPx),
                                strokeWidth = widths[1],
                                pathEffect = dashEffect
                            )

                            // Draw bottom-right corner
                            drawArc(
                                color = color,
                                startAngle = 0f,
                                sweepAngle = 90f,
                                useCenter = false,
                                topLeft = Offset(
                                    width - cornerRadiusPx * 2 - widths[1] / 2,
                                    height - cornerRadiusPx * 2 - widths[2] / 2
                                ),
                                size = Size(cornerRadiusPx * 2, cornerRadiusPx * 2),
                                style = Stroke(
                                    width = minOf(widths[1], widths[2]),
                                    pathEffect = dashEffect
                                )
                            )

                            // Draw bottom border
                            drawLine(
                                color = if (widths[2] > 0f) color else Color.Transparent,
                                start = Offset(width - cornerRadiusPx - widths[1] / 2, height - widths[2] / 2),
                                end = Offset(cornerRadiusPx + widths[3] / 2, height - widths[2] / 2),
                                strokeWidth = widths[2],
                                pathEffect = dashEffect
                            )

                            // Draw bottom-left corner
                            drawArc(
                                color = color,
                                startAngle = 90f,
                                sweepAngle = 90f,
                                useCenter = false,
                                topLeft = Offset(widths[3] / 2, height - cornerRadiusPx * 2 - widths[2] / 2),
                                size = Size(cornerRadiusPx * 2, cornerRadiusPx * 2),
                                style = Stroke(
                                    width = minOf(widths[2], widths[3]),
                                    pathEffect = dashEffect
                                )
                            )

                            // Draw left border
                            drawLine(
                                color = if (widths[3] > 0f) color else Color.Transparent,
                                start = Offset(widths[3] / 2, height - cornerRadiusPx),
                                end = Offset(widths[3] / 2, cornerRadiusPx),
                                strokeWidth = widths[3],
                                pathEffect = dashEffect
                            )

                            // Draw top-left corner
                            drawArc(
                                color = color,
                                startAngle = 180f,
                                sweepAngle = 90f,
                                useCenter = false,
                                topLeft = Offset(widths[3] / 2, widths[0] / 2),
                                size = Size(cornerRadiusPx * 2, cornerRadiusPx * 2),
                                style = Stroke(
                                    width = minOf(widths[3], widths[0]),
                                    pathEffect = dashEffect
                                )
                            )
                        }
                    }
                )
            }
        )
    }
}

/**
 * Maps an Overflow value to clipping or scrolling along the given orientation. It is composable
 * because the scroll state must be remembered.
 */
@SuppressLint("ComposeComposableModifier", "ComposableModifierFactory")
@Composable
fun Modifier.overflow(
    overflow: Overflow,
    orientation: Orientation,
    shape: Shape? = null
): Modifier = run {
    when (overflow) {
        Overflow.Visible -> {
            this
        }

        Overflow.Hidden -> {
            // Hidden always clips to the rectangular bounds and ignores any shape.
            then(Modifier.clipToBounds())
        }

        Overflow.Clip -> {
            // Clip follows the shape when one is given, so rounded corners are kept. Without a
            // shape it clips to the rectangular bounds.
            if (shape != null) {
                then(Modifier.clip(shape))
            } else {
                then(Modifier.clipToBounds())
            }
        }

        // Scroll and Auto behave the same way. Content always scrolls along the given orientation,
        // even when it fits.
        Overflow.Scroll,
        Overflow.Auto -> {
            if (orientation == Orientation.Vertical) {
                // rememberScrollState keeps the scroll position across recompositions at this call
                // site.
                then(Modifier.verticalScroll(rememberScrollState()))
            } else {
                then(Modifier.horizontalScroll(rememberScrollState()))
            }
        }
    }
}

/**
 * A Custom action with a null value becomes an empty string, so the UI model always carries a
 * non-null string. A predefined action is looked up by its type's name.
 */
fun toActionModel(data: ActionData): ActionUiModel = when (data) {
    is ActionData.Predefined -> ActionUiModel.Predefined(ActionType.fromName(data.type.name))
    is ActionData.Custom -> ActionUiModel.Custom(data.value ?: "")
    is ActionData.Empty -> ActionUiModel.Empty
}

/**
 * In dark mode, a missing dark colour falls back to the light one, so a theme colour always
 * resolves to a value.
 */
fun ThemeColorUiModel.selectThemeValue(isDarkMode: Boolean) = if (isDarkMode && dark != null) dark else light

/**
 * Picks the style for one breakpoint and the current interaction state, falling back to the
 * default state when the matching state has no style.
 */
internal fun <T> resolveStateValue(
    pseudoState: PseudoState,
    breakpointIndexToAccess: Int,
    stateBlock: List<BasicStateBlockUiModel<T>>?
): T? {
    // getOrNull makes a breakpoint index outside the list, or a null list, resolve to null instead
    // of throwing.
    val states = stateBlock?.getOrNull(breakpointIndexToAccess)
    val default = states?.default
    val pressed = states?.pressed
    val focussed = states?.focussed
    val hovered = states?.hovered
    val disabled = states?.disabled

    // Several flags can be true at once, so the order here sets precedence: pressed, then focused,
    // then hovered, then disabled. For example, an element that is both hovered and pressed with a
    // pressed style shows the pressed style.
    return when {
        pseudoState.isPressed && pressed != null -> pressed
        pseudoState.isFocused && focussed != null -> focussed
        pseudoState.isHovered && hovered != null -> hovered
        pseudoState.isDisabled && disabled != null -> disabled
        else -> default
    }
}
