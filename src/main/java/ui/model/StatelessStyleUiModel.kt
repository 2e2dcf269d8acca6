/*
 * Wraps a single default value of any type, with no per-state variants.
 */
package ui.model

data class StatelessStyleUiModel<T>(val default: T)
