/*
 * Holds an image element's url, optional alt text, scale, alignment (centered by default),
 * per-state modifier properties and an optional transition whose duration defaults to 0.
 */
package ui.model

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale

data class ImageUiModel(
    override val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?,
    val url: String,
    val alt: String? = null,
    val scale: ContentScale,
    val alignment: Alignment = Alignment.Center,
    val transitionProperty: ModifierPropertiesUiModel? = null,
    val transitionPredicates: List<Condition>? = null,
    val transitionDuration: Int = 0,
) : PropertiedUiModel
