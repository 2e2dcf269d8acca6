/*
 * Immutable data holder for an overlay: stateless style lists for the container and the overlay,
 * backdrop image and color, whether tapping the backdrop closes it, children, background, overflow
 * and transition fields. No field has a default, so every value must be passed.
 */
package ui.model

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

data class OverlayUiModel(
    override val properties: List<StatelessStyleUiModel<ModifierPropertiesUiModel>>?,
    val overlayAlignment: Alignment,
    val backdropImageUrl: ThemeUrlUiModel?,
    val backdropImagePosition: Alignment,
    val backdropImageScale: ContentScale,
    val allowBackdropToClose: Boolean,
    val backDropBackgroundColor: Color,
    val overlayProperties: List<StatelessStyleUiModel<ModifierPropertiesUiModel>>?,
    val children: List<Element>,
    val backgroundImageUiModel: ImageUiModel?,
    val backgroundColor: Color?,
    val overflow: List<Overflow>,
    val transitionProperty: ModifierPropertiesUiModel?,
    val transitionPredicates: List<Condition>?,
    val transitionDuration: Int,
) : StyledUiModel
