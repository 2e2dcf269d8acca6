package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage

/**
 * Loads the image at [imageUrl] into the composition.
 */
@Composable
fun ImageComposable(
    imageUrl: String,
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    AsyncImage(model = imageUrl, contentDescription = contentDescription, modifier = modifier)
}
