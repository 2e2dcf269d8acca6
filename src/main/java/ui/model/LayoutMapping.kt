package ui.model

import app.layout.model.ContentAlignment
import app.layout.model.ContentGroup
import app.layout.model.ImageModel
import app.layout.model.ImageUrlResolver
import app.layout.model.ScaleType
import layout.compose.k_2
import androidx.compose.ui.Alignment

/**
 * Mapping functions from layout models to their UI model counterparts.
 */

/**
 * Convert a [ScaleType] to its content scale.
 */
internal fun toContentScale(scaleType: ScaleType): k_2 = when (scaleType) {
    ScaleType.ScaleTypeOptionA -> k_2.a.a()
    ScaleType.ScaleTypeOptionB -> k_2.a.b()
    ScaleType.ScaleTypeOptionC -> k_2.a.d()
}

/**
 * Convert a [ContentAlignment] to its layout alignment.
 */
internal fun ContentAlignment.toComposeAlignment(): Alignment = when (this) {
    ContentAlignment.Center -> Alignment.Center
    ContentAlignment.TopCenter -> Alignment.TopCenter
    ContentAlignment.TopStart -> Alignment.TopStart
    ContentAlignment.TopEnd -> Alignment.TopEnd
    ContentAlignment.BottomCenter -> Alignment.BottomCenter
    ContentAlignment.BottomStart -> Alignment.BottomStart
    ContentAlignment.BottomEnd -> Alignment.BottomEnd
    ContentAlignment.CenterStart -> Alignment.CenterStart
    ContentAlignment.CenterEnd -> Alignment.CenterEnd
}

/**
 * Map an [ImageModel] (layout model) to a UI model.
 *
 * Uses [ImageUrlResolver.resolve] to pick the light or dark mode URL.
 */
internal fun ImageModel.toUiModel(isDarkModeEnabled: Boolean): Element {
    // A transition group of any other type leaves all three transition fields unset, with a
    // duration of 0.
    val transitionGroup = transitionProperties as? ContentGroup
    val placementStyles = transitionGroup?.style

    // Pre-compute shared fields (valid for both fallback and background-image paths)
    val transitionProperty = placementStyles?.let {
        UiModelMappers.toModifierProperties(
            properties = it.properties,
            transitionProperties = it.transitionProperties
        )
    }
    val transitionPredicates = transitionGroup?.conditions?.map { PredicateMapper.toPredicate(it) }
    val transitionDuration = transitionGroup?.transitionDuration ?: 0

    // This local shadows the model's url property; from here on it is the single resolved URL.
    val url = ImageUrlResolver.resolve(imageUrls = url, isDarkModeEnabled = isDarkModeEnabled)
    // A blank label counts as no description, the same as null.
    val contentDescription = accessibilityLabel?.ifBlank { null }
    val contentScale = toContentScale(scaleType)
    val imageBreakpoints = properties

    // An empty breakpoint list yields null here, so it never takes the background-image path.
    val firstBP = imageBreakpoints?.firstOrNull()
    val imageBg = firstBP?.default?.backgroundProperties

    // Only the first breakpoint's default state decides this path, but the backgrounds are then
    // removed from every breakpoint and state.
    if (imageBreakpoints != null && imageBg?.imageModel != null) {
        // Background image on the first breakpoint: the image's own states drop their
        // backgrounds and the image is wrapped in a background-image model.
        val imageDesignGroup = imageBreakpoints.mapIndexed { index, bp ->
            UiModelMappers.buildBreakpointStyles(
                breakpoint = bp.copy(
                    default = bp.default.copy(backgroundProperties = null),
                    pressed = bp.pressed?.copy(backgroundProperties = null),
                    hovered = bp.hovered?.copy(backgroundProperties = null),
                    focussed = bp.focussed?.copy(backgroundProperties = null),
                    disabled = bp.disabled?.copy(backgroundProperties = null),
                ),
                accessibilityLabel = null,
                boxProperties = borderPropertiesModels?.getOrNull(index)
            )
        }

        val imageUi = ImageUiModel(
            properties = imageDesignGroup,
            url = url,
            contentDescription = contentDescription,
            contentScale = contentScale,
            transitionProperty = transitionProperty,
            transitionPredicates = transitionPredicates,
            transitionDuration = transitionDuration,
        )
        // A null result here falls through to the regular path below, which rebuilds the styles
        // from the unmodified breakpoints, so the backgrounds stay on the image states. Index 0
        // always exists because the check above needed a first breakpoint.
        imageUi.toImageBackgroundUiModel(
            state = imageDesignGroup[0].default,
            boxProperties = imageBg,
            transitionProperty = transitionProperty,
            transitionPredicates = transitionPredicates,
            transitionDuration = transitionDuration,
            isDarkModeEnabled = isDarkModeEnabled,
        )?.let { return it }
    }

    // Regular image element — no background image
    val designGroup = imageBreakpoints?.mapIndexed { index, bp ->
        UiModelMappers.buildBreakpointStyles(
            breakpoint = bp,
            accessibilityLabel = null,
            boxProperties = borderPropertiesModels?.getOrNull(index)
        )
    }

    // Border models pair with breakpoints by index; a breakpoint past their end gets none. With
    // null breakpoints the properties stay null.
    return ImageUiModel(
        properties = designGroup,
        url = url,
        contentDescription = contentDescription,
        contentScale = contentScale,
        transitionProperty = transitionProperty,
        transitionPredicates = transitionPredicates,
        transitionDuration = transitionDuration,
    )
}
