package ui.model

import app.layout.model.ColorResolver
import app.layout.model.ContentGroup
import app.layout.model.ElementContent
import app.layout.model.ImageUrlResolver

/**
 * Dark mode selects both the resolved colors and the image URLs. Only the first background item,
 * first content item and first container feed the single-valued fields.
 */
fun ElementContent.toUiModel(isDarkModeEnabled: Boolean): BottomSheetUiModel {

    // Each item is paired with the container at the same position, if there is one
    val mappedChildren = items?.mapIndexed { index, item ->
        toPropertyModifier(
            content = item,
            container = containers?.getOrNull(index)
        )
    }

    // A missing background, item or color falls back to the default, so the backdrop color is
    // never absent.
    val backdropBackgroundColor = background
        ?.items
        ?.firstOrNull()
        ?.value
        ?.backgroundColor
        ?.let { ColorResolver.resolve(it, isDarkModeEnabled) }
        ?.let { colorFromString(it) }
        ?: r1.u1_2.g()

    // Only the first container's border width sets the radius. It stays null when any link in the
    // chain is missing.
    val radius = containers
        ?.getOrNull(0)
        ?.border
        ?.value
        ?.width
        ?.toInt()

    // With no flag, tapping the backdrop does not close the sheet.
    val backDropShouldCloseOnClick: Boolean = flag?.value ?: false

    val placeholderModel = children.map { it.toChildUiModel(isDarkModeEnabled) }

    val imageBackgroundProperty = items?.firstOrNull()?.value?.style?.background

    // No image model is built unless the first item has a style background.
    val imageUiModel = imageBackgroundProperty?.let {
        ImageUiModel(
            url = ImageUrlResolver.resolve(
                url = it.image,
                isDarkModeEnabled = isDarkModeEnabled
            ),
            scale = it.scale?.let { toContentScale(it) } ?: g2.k_2.d(),
            alignment = it.alignment?.let { toAlignment(it) } ?: androidx.compose.ui.Alignment.TopStart
        )
    }

    val bgColor = items
        ?.firstOrNull()
        ?.value
        ?.style
        ?.backgroundColor
        ?.let { ColorResolver.resolve(it, isDarkModeEnabled) }
        ?.let { colorFromString(it) }
        ?: r1.u1_2.f()

    val resolvedBackgroundColor: r1.u1_2? = bgColor

    // An empty or missing container list falls back to automatic overflow
    val overflowList = containers
        ?.map { mapOverflow(it.overflow?.value) }
        ?.takeIf { it.isNotEmpty() }
        ?: listOf(Overflow.Auto)

    // Transition data exists only for a ContentGroup layout. For any other layout the transition
    // and predicates are null.
    val transition = (layout as? ContentGroup)?.background?.let {
        toAnimationProperty(it.content, it.container)
    }
    val group = layout as? ContentGroup
    val orchestration = group?.descendants?.map { PredicateMapper.toPredicate(it) }
    // Duration is 0 whenever the layout is not a ContentGroup.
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
