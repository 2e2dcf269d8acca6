/*
 * Overflow modes for containers; the mapper falls back to Auto.
 */
package ui.model

enum class Overflow {
    Visible,
    Hidden,
    Clip,
    Scroll,
    Auto
}
