/*
 * Holds a required default value plus optional per-state overrides.
 */
package ui.model

data class BasicStateBlockUiModel<T>(
    val default: T,
    val pressed: T? = null,
    val hovered: T? = null,
    val focussed: T? = null,
    val disabled: T? = null,
)
