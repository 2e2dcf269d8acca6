/*
 * Two kinds of size, Fixed and Fraction, each holding one Float.
 */
package ui.model

sealed class Dimension(val value: Float) {
    class Fixed(value: Float) : Dimension(value)
    class Fraction(value: Float) : Dimension(value)
}
