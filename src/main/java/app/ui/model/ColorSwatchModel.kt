/*
 * Holds a swatch's url, label and selected flag as an immutable data class.
 */
package app.ui.model

data class ColorSwatchModel(
    val url: String,
    val isSelected: Boolean,
    val label: String
)
