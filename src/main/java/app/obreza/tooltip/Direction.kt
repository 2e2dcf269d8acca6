/*
 * Four directions, whose ordinals run LEFT 0, UP 1, RIGHT 2, DOWN 3.
 */
package app.obreza.tooltip

enum class Direction {
    LEFT,
    UP,
    RIGHT,
    DOWN
}
