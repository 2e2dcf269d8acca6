package ui.model

import app.layout.model.ContentAlignment
import app.layout.model.ContentGroup
import app.layout.model.ImageModel
import app.layout.model.ImageUrlMapper
import app.layout.model.ScaleType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment

/**
 * Mapping functions from layout models to their UI model counterparts.
 */

/**
 * Convert a [ScaleType] to its content scale.
 */
internal fun toContentScale(scaleType: ScaleType): ContentScale = when (scaleType) {
    ScaleType.SCALE_TYPE_CENTER_CROP -> ContentScale.Crop
    ScaleType.SCALE_TYPE_FIT -> ContentScale.Fit
    ScaleType.SCALE_TYPE_CENTER_INSIDE -> ContentScale.Inside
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
 * Uses [ImageUrlMapper.resolve] to pick the light or dark mode URL.
 */
internal fun ImageModel.toUiModel(isDarkModeEnabled: Boolean): Element {
    // A transition group of any other type leaves all three transition fields unset, with a
    // duration of 0.
    val transitionGroup = transitionProperties as? ContentGroup
    val placementStyles = transitionGroup?.styles

    // Pre-compute shared fields (valid for both fallback and background-image paths)
    val transitionProperty = placementStyles?.let {
        toModifierProperties(
            it
        )
    }
    val transitionPredicates = transitionGroup?.children?.map { it.toPredicate() }
    val transitionDuration = transitionGroup?.duration ?: 0

    // This local shadows the model's url property; from here on it is the single resolved URL.
    val url = ImageUrlMapper.resolve(imageUrls = url, isDarkModeEnabled = isDarkModeEnabled)
    // A blank label counts as no description, the same as null.
    val contentDescription = alt?.ifBlank { null }
    val contentScale = toContentScale(scaleType)
    val imageBreakpoints = properties

    // An empty breakpoint list yields null here, so it never takes the background-image path.
    val firstBP = imageBreakpoints?.firstOrNull()
    val imageBg = firstBP?.default?.background

    // Only the first breakpoint's default state decides this path, but the backgrounds are then
    // removed from every breakpoint and state.
    if (imageBreakpoints != null && imageBg?.backgroundImage != null) {
        // Background image on the first breakpoint: the image's own states drop their
        // backgrounds and the image is wrapped in a background-image model.
        val imageDesignGroup = imageBreakpoints.mapIndexed { index, bp ->
            toStateBlock(
                source = bp.copy(
                    default = bp.default.copy(background = null),
                    pressed = bp.pressed?.copy(background = null),
                    hovered = bp.hovered?.copy(background = null),
                    focussed = bp.focussed?.copy(background = null),
                    disabled = bp.disabled?.copy(background = null),
                ),
                container = null
            )
        }

        val imageUi = ImageUiModel(
            properties = imageDesignGroup,
            url = url,
            alt = contentDescription,
            scale = contentScale,
            transitionProperty = transitionProperty,
            transitionPredicates = transitionPredicates,
            transitionDuration = transitionDuration,
        )
        // A null result here falls through to the regular path below, which rebuilds the styles
        // from the unmodified breakpoints, so the backgrounds stay on the image states. Index 0
        // always exists because the check above needed a first breakpoint.
        imageUi.toBackgroundItemModel(
            modifierPropertiesUiModel = imageDesignGroup[0].default,
            backgroundPropertiesModel = imageBg,
            transitionProperty = transitionProperty,
            transitionPredicates = transitionPredicates,
            transitionDuration = transitionDuration,
            isDarkModeEnabled = isDarkModeEnabled,
        )?.let { return it }
    }

    // Regular image element — no background image
    val designGroup = imageBreakpoints?.mapIndexed { index, bp ->
        toStateBlock(
            source = bp,
            container = null
        )
    }

    // Border models pair with breakpoints by index; a breakpoint past their end gets none. With
    // null breakpoints the properties stay null.
    return ImageUiModel(
        properties = designGroup,
        url = url,
        alt = contentDescription,
        scale = contentScale,
        transitionProperty = transitionProperty,
        transitionPredicates = transitionPredicates,
        transitionDuration = transitionDuration,
    )
}
