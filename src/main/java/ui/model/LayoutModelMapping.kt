package ui.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.layout.model.ContainerProperty
import app.layout.model.ContainerStyleModel
import app.layout.model.DeviceType
import app.layout.model.ElementProperties
import app.layout.model.FlexAlignmentModel
import app.layout.model.FlexJustificationModel
import app.layout.model.ItemSource
import app.layout.model.LayoutStyle
import app.layout.model.OpenTarget
import com.raltetia.core.ui.LinkTarget
import content.TextContent
import network.model.BackgroundPosition
import network.model.BackgroundStylingProperties
import network.model.ThemeColor

/**
 * The pieces the layout mappers (TextStyleMapper, PredicateMapper) share: colours, text content,
 * an element's styles in one state (a mapped layout node goes to its UI model through UiModelMappers.toBrush).
 */

/** A colour of the layout ("#RRGGBB" or "#AARRGGBB"); one that does not parse is unspecified. */
fun colorFromString(value: String): Color =
    runCatching { Color(android.graphics.Color.parseColor(value)) }.getOrDefault(Color.Unspecified)

/** The colour for the colour mode: the dark one in dark mode when there is one, else the light one. */
fun ThemeColor.resolve(isDarkModeEnabled: Boolean): String = if (isDarkModeEnabled) dark ?: light else light

/** A text's content as it stands (no transform): plain text (null read as "") or nothing. */
fun toActionModel(text: TextContent): ContentState = when (text) {
    is TextContent.Plain -> ContentState.Value(text.text ?: "")
    is TextContent.None -> ContentState.Empty
}

/** Where a link opens; no target opens it outside the app. */
fun toLinkTarget(target: OpenTarget?): LinkTarget = when (target) {
    OpenTarget.Internally -> LinkTarget.Internal
    OpenTarget.Passthrough -> LinkTarget.Passthrough
    else -> LinkTarget.External
}

/** The breakpoints by device type as the UI models key them (by screen type). */
fun Map<DeviceType, Int>?.toScreenTypeBreakpoints(): Map<ScreenType, Int> =
    this?.entries?.associate { ScreenType.valueOf(it.key.name) to it.value } ?: emptyMap()

/**
 * One breakpoint's element styles, each interaction state on its own with the container's styles
 * of that state (a state the container leaves unset takes its default).
 */
fun toStateBlock(
    source: ItemSource<ElementProperties>,
    container: ContainerProperty?,
): BasicStateBlockUiModel<ModifierPropertiesUiModel> = BasicStateBlockUiModel(
    source.default.toModifierProperties(container?.styleOf { default }),
    source.pressed?.toModifierProperties(container?.styleOf { pressed }),
    source.hovered?.toModifierProperties(container?.styleOf { hovered }),
    source.focussed?.toModifierProperties(container?.styleOf { focussed }),
    source.disabled?.toModifierProperties(container?.styleOf { disabled }),
)

private fun ContainerProperty.styleOf(state: ItemSource<Any?>.() -> Any?): ContainerStyleModel {
    fun <T> ItemSource<T>?.pick(): T? = this?.let { (it.state() ?: it.default) as T? }
    return ContainerStyleModel(
        alignment = alignment.pick(),
        arrangement = arrangement.pick(),
        border = border.pick(),
        shadow = shadow.pick(),
        overflow = overflow.pick(),
        gap = gap.pick(),
        blur = blur.pick(),
    )
}

/**
 * The styles a node changes to while its conditions hold (a ContentGroup's styles), with its text
 * style's colour, size, weight and line limit as the text overrides.
 */
fun toModifierProperties(style: LayoutStyle): ModifierPropertiesUiModel =
    style.properties.toModifierProperties(style.container).copy(
        textColor = style.textStyle.textColor?.let { ThemeColorUiModel(it.light, it.dark) },
        fontSize = style.textStyle.fontSize?.sp,
        fontWeight = mapFontWeight(style.textStyle.fontWeight),
        maxLines = style.textStyle.lineLimit,
    )

private fun ElementProperties?.toModifierProperties(container: ContainerStyleModel?) = ModifierPropertiesUiModel(
    weight = this?.flexChild?.weight,
    minHeight = this?.dimension?.minHeight?.dp,
    minWidth = this?.dimension?.minWidth?.dp,
    maxHeight = this?.dimension?.maxHeight?.dp,
    maxWidth = this?.dimension?.maxWidth?.dp,
    backgroundColor = this?.background?.backgroundColor?.let { ThemeColorUiModel(it.light, it.dark) },
    rotateZ = this?.dimension?.rotateZ,
    arrangementUiModel = when (container?.arrangement) {
        FlexJustificationModel.Center -> Bias2.Center
        FlexJustificationModel.End -> Bias2.End
        else -> Bias2.Start
    },
    alignmentUiModel = when (container?.alignment) {
        FlexAlignmentModel.FlexCenter -> Bias.Center
        FlexAlignmentModel.FlexEnd -> Bias.End
        FlexAlignmentModel.FlexStretch -> Bias.Expanded
        else -> Bias.Start
    },
    gap = container?.gap,
)

/** Draws [model] over its background image (TextStyleMapper's form of toBackgroundItemModel). */
fun withBackground(
    model: Element,
    properties: ModifierPropertiesUiModel,
    background: BackgroundStylingProperties,
    transitionProperty: ModifierPropertiesUiModel?,
    transitionPredicates: List<Condition>?,
    transitionDuration: Int,
    isDarkModeEnabled: Boolean,
): BoxUiModel = model.toBackgroundItemModel(
    properties, background, transitionProperty, transitionPredicates, transitionDuration, isDarkModeEnabled,
)

/** Where a background image sits in its box. */
fun BackgroundPosition.toAlignment(): Alignment = when (this) {
    BackgroundPosition.Top -> Alignment.TopCenter
    BackgroundPosition.Right -> Alignment.CenterEnd
    BackgroundPosition.Bottom -> Alignment.BottomCenter
    BackgroundPosition.Left -> Alignment.CenterStart
    BackgroundPosition.Center -> Alignment.Center
    BackgroundPosition.TopRight -> Alignment.TopEnd
    BackgroundPosition.TopLeft -> Alignment.TopStart
    BackgroundPosition.BottomLeft -> Alignment.BottomStart
    BackgroundPosition.BottomRight -> Alignment.BottomEnd
}

/**
 * One breakpoint's horizontal arrangement of a row of items, per interaction state: the items
 * placed by [justification], [gap] dp apart (a state left unset takes the default's values).
 */
fun toArrangementSet(
    justification: ItemSource<FlexJustificationModel>,
    gap: ItemSource<Float>?,
): BasicStateBlockUiModel<Arrangement.Horizontal> {
    fun arrangement(value: FlexJustificationModel?, space: Float?): Arrangement.Horizontal {
        val alignment = when (value ?: justification.default) {
            FlexJustificationModel.Center -> Alignment.CenterHorizontally
            FlexJustificationModel.End -> Alignment.End
            FlexJustificationModel.Start -> Alignment.Start
        }
        return Arrangement.spacedBy((space ?: gap?.default ?: 0f).dp, alignment)
    }
    return BasicStateBlockUiModel(
        arrangement(justification.default, gap?.default),
        justification.pressed?.let { arrangement(it, gap?.pressed) },
        justification.hovered?.let { arrangement(it, gap?.hovered) },
        justification.focussed?.let { arrangement(it, gap?.focussed) },
        justification.disabled?.let { arrangement(it, gap?.disabled) },
    )
}

/** One breakpoint's vertical alignment of a row's items, per interaction state. */
fun toAlignmentSet(alignment: ItemSource<FlexAlignmentModel>): BasicStateBlockUiModel<Alignment.Vertical> {
    fun vertical(value: FlexAlignmentModel) = when (value) {
        FlexAlignmentModel.FlexCenter -> Alignment.CenterVertically
        FlexAlignmentModel.FlexEnd -> Alignment.Bottom
        else -> Alignment.Top
    }
    return BasicStateBlockUiModel(
        vertical(alignment.default),
        alignment.pressed?.let(::vertical),
        alignment.hovered?.let(::vertical),
        alignment.focussed?.let(::vertical),
        alignment.disabled?.let(::vertical),
    )
}
