/*
 * Enumerates three expansion states: none, more and less.
 */
package app.favorites

enum class ExpandState {
    NONE,
    MORE,
    LESS
}
