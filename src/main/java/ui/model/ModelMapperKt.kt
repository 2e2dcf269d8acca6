/*
 * Converts an ElementContent into a BottomSheetUiModel for the given dark-mode setting. Colors and
 * image URLs are resolved for the theme before use. Missing values fall back to defaults such as
 * Color.Unspecified, Color.Transparent, FillWidth, TopStart or Auto overflow. The first item
 * supplies the background image and color, and the first container supplies the radius. Transition
 * data is set only when layout is a ContentGroup.
 */
package ui.model

import androidx.compose.ui.graphics.Color
import app.layout.model.ContentGroup
import app.layout.model.ElementContent
import app.layout.model.ImageUrlMapper

fun ElementContent.toUiModel(isDarkModeEnabled: Boolean): BottomSheetUiModel {

    // Each item is paired with the container at the same position, if there is one
    val mappedChildren = items?.mapIndexed { index, item ->
        buildBreakpointStyles(
            item,
            containerProperty = containers?.getOrNull(index)
        )
    }

    // Only the first background entry's default color is used; a null at any step yields
    // Color.Unspecified.
    val backdropBackgroundColor = background
        ?.firstOrNull()
        ?.default
        ?.backgroundColor
        ?.let { it.resolve(isDarkModeEnabled) }
        ?.let { colorFromString(it) }
        ?: Color.Unspecified

    // The first container's default border width is converted to Int and used as the corner
    // radius; it is null when any link is absent.
    val radius = containers
        ?.getOrNull(0)
        ?.border
        ?.default
        ?.width
        ?.toInt()

    val backDropShouldCloseOnClick: Boolean = flag?.default ?: false

    val placeholderModel = children.map { it.toBrush(isDarkModeEnabled) }

    val imageBackgroundProperty = items?.firstOrNull()?.default?.background?.backgroundImage

    // Built only when the first item has a background image; a missing scale or position becomes
    // FillWidth or TopStart.
    val imageUiModel = imageBackgroundProperty?.let {
        ImageUiModel(
            properties = null,
            url = ImageUrlMapper.resolve(
                url = it.url,
                isDarkModeEnabled = isDarkModeEnabled
            ),
            scale = it.scale?.let { it.toContentScale() } ?: androidx.compose.ui.layout.ContentScale.FillWidth,
            alignment = it.position?.let { it.toAlignment() } ?: androidx.compose.ui.Alignment.TopStart
        )
    }

    val bgColor = items
        ?.firstOrNull()
        ?.default
        ?.background
        ?.backgroundColor
        ?.let { it.resolve(isDarkModeEnabled) }
        ?.let { colorFromString(it) }
        ?: Color.Transparent

    val resolvedBackgroundColor: Color? = bgColor

    // An empty or missing container list falls back to automatic overflow
    val overflowList = containers
        ?.map { mapOverflow(it.overflow?.default) }
        ?.takeIf { it.isNotEmpty() }
        ?: listOf(Overflow.Auto)

    val transition = (layout as? ContentGroup)?.styles?.let {
        toModifierProperties(it)
    }
    val group = layout as? ContentGroup
    val orchestration = group?.children?.map { it.toPredicate() }
    // Zero when layout is not a ContentGroup or its duration is null.
    val orchestrationPriority = group?.duration ?: 0

    return BottomSheetUiModel(
        backDropBackgroundColor = backdropBackgroundColor,
        backgroundImageUiModel = imageUiModel,
        backgroundColor = resolvedBackgroundColor,
        overflow = overflowList,
        properties = mappedChildren,
        borderRadius = radius,
        allowBackdropToClose = backDropShouldCloseOnClick,
        children = placeholderModel,
        transitionProperty = transition,
        transitionPredicates = orchestration,
        transitionDuration = orchestrationPriority
    )
}
