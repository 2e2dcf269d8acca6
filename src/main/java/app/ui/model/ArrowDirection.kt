/*
 * Defines two arrow directions, left and right, as enum constants.
 */
package app.ui.model

enum class ArrowDirection {
    ARROW_LEFT,
    ARROW_RIGHT
}
