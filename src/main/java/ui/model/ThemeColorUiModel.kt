/*
 * Holds optional light and dark color strings, both null by default.
 */
package ui.model

data class ThemeColorUiModel(
    val light: String? = null,
    val dark: String? = null,
)
