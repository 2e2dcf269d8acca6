/*
 * Pairs a required light-theme URL with an optional dark one.
 */
package ui.model

data class ThemeUrlUiModel(
    val urlLight: String,
    val urlDark: String?
)
