/*
 * Defines four singleton cases, each fixed to one float bias value.
 */
package ui.model

sealed class Bias(val bias: Float) {
    object Start : Bias(-1f)
    object End : Bias(1f)
    object Center : Bias(0f)
    object Expanded : Bias(2f)
}
