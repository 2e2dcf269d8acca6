/*
 * Picks the item layout and drawing variant for the color filter grid.
 */
package ui.colorfilter

enum class ColorFilterStyle {
    NORMAL, BOTTOM, BOTTOM_DARK
}
