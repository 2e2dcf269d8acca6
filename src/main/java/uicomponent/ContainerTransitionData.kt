package uicomponent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.model.Bias
import ui.model.Element
import ui.model.ModifierPropertiesUiModel
import ui.model.WhenUiModel

/**
 * A container's style in force (RowComponent, ColumnComponent): its box, how it places its children along the row or column
 * (arrangement, with its gap) and across it (alignment bias), and its fixed height, when it has one.
 */
internal data class ContainerTransitionData(
    val properties: ModifierPropertiesUiModel?,
    val horizontalArrangement: Arrangement.Horizontal,
    val verticalArrangement: Arrangement.Vertical,
    val alignmentBias: Float,
    val intrinsicSize: Dp?,
)

/**
 * The container's style: the transition's properties while it is in force (the receiver), else the
 * state's own.
 */
internal fun Boolean.updateTransitionData(
    data: ModifierPropertiesUiModel?,
    transitionProperty: ModifierPropertiesUiModel?,
    isDarkModeEnabled: Boolean,
    transitionDuration: Int,
): ContainerTransitionData {
    val properties = (if (this) transitionProperty else null) ?: data
    val alignment = BiasAlignment.Horizontal(properties?.arrangementUiModel?.value ?: -1f)
    return ContainerTransitionData(
        properties = properties,
        horizontalArrangement = Arrangement.spacedBy((properties?.gap ?: 0f).dp, alignment),
        verticalArrangement = Arrangement.spacedBy(
            (properties?.gap ?: 0f).dp,
            BiasAlignment.Vertical(properties?.arrangementUiModel?.value ?: -1f),
        ),
        alignmentBias = properties?.alignmentUiModel?.bias ?: -1f,
        intrinsicSize = properties?.fixedHeight,
    )
}

/** The box of a container: its margin, background, size and padding. */
internal fun getModifier(data: ContainerTransitionData, isDarkModeEnabled: Boolean): Modifier =
    data.properties.toModifier(isDarkModeEnabled)

/** The nodes a child stands for in its container: a When node's children, else the child itself. */
@Suppress("UNUSED_PARAMETER")
internal fun Element.mapContainer(index: Int, containerWidth: Long, componentState: ui.model.CarouselState): List<Element> =
    if (this is WhenUiModel) children else listOf(this)

/** The node whose styles place a child in its container: a When node's first child, else the child. */
internal fun Element.firstChild(): Element = (this as? WhenUiModel)?.children?.firstOrNull() ?: this

/** A child's cross-axis place in a row. */
internal fun Bias.mapStringToVerticalAlignment(): Alignment.Vertical = when (this) {
    Bias.Center -> Alignment.CenterVertically
    Bias.End -> Alignment.Bottom
    else -> Alignment.Top
}
