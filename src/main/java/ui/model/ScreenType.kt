/*
 * Screen kinds keyed by string; fromValue matches them ignoring case and returns null when nothing
 * matches.
 */
package ui.model

enum class ScreenType(val value: String) {
    Landscape("Landscape"),
    Portrait("Portrait"),
    Mobile("Mobile"),
    Desktop("Desktop");

    companion object {
        fun fromValue(value: String): ScreenType? {
            return entries.find { it.value.equals(value, ignoreCase = true) }
        }
    }
}
