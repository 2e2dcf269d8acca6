/*
 * Flags for a component's interaction states, all false by default.
 */
package ui.model

internal data class PseudoState(
    val isPressed: Boolean = false,
    val isFocused: Boolean = false,
    val isHovered: Boolean = false,
    val isDisabled: Boolean = false,
)
