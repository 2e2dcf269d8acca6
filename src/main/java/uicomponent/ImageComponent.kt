/*
 * Shows a remote image loaded through Coil, sized and decorated by the properties chosen for the
 * current pseudo state and a clamped index. An empty url shows nothing. A failed load sets a flag
 * remembered per url, and that flag removes the image on the next recomposition.
 */
package uicomponent

import ui.model.resolveStateValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.compose.LocalImageLoader
import ui.model.CarouselState
import ui.model.ImageUiModel
import ui.model.PseudoState

@Composable
internal fun ImageComponent(
    uiModel: ImageUiModel,
    index: Int,
    layoutId: Long,
    componentState: CarouselState,
    pseudoState: PseudoState,
    modifier: Modifier = Modifier
) {

    // Uses the same clamping as the icon: an index past the end becomes the last entry, and null
    // or empty properties give 0.
    val safeIndex = if (index > (uiModel.properties?.size ?: 0) - 1) {
        if (uiModel.properties.isNullOrEmpty()) 0 else ((uiModel.properties?.size ?: 0) - 1)
    } else index

    val selectedPair = resolveStateValue(pseudoState, safeIndex, uiModel.properties)

    // Returns before getStateStyle is reached, so an empty url also skips the transition check.
    if (uiModel.url.isEmpty()) return

    val style =
        getStateStyle(uiModel.transitionProperty, uiModel.transitionPredicates, layoutId, componentState, index)
    // The image's box: the transition's properties while its conditions hold, else this state's.
    val animatedStyle = if (style.value) uiModel.transitionProperty else selectedPair

    // Remembered per url, so after one failed load the image stays hidden until the url
    // changes.
    val imageLoadError = remember(uiModel.url) { mutableStateOf(false) }

    if (!imageLoadError.value) {

        // Crossfade fades the loaded image in instead of swapping it in at once.
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(uiModel.url)
            .crossfade(true)
            .build()

        // Uses the loader provided through composition locals rather than building one per image.
        val argument = LocalImageLoader.current
        val finalModifier: Modifier = modifier.then(
            animatedStyle.toModifier(
                isDarkModeEnabled = componentState.isDarkModeEnabled
            )
        ).semantics { this.role = Role.Image }

        AsyncImage(
            model = imageRequest,
            contentDescription = uiModel.alt,
            imageLoader = argument,
            modifier = finalModifier,
            alignment = uiModel.alignment,
            onError = {
                imageLoadError.value = true
            },
            contentScale = uiModel.scale
        )
    }
}
