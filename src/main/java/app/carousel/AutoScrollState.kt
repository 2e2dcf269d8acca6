/*
 * Declares a closed set of three values: START, PAUSE and RELEASE.
 */
package app.carousel

enum class AutoScrollState {
    START, PAUSE, RELEASE
}
