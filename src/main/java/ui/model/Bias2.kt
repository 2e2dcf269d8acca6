/*
 * Three fixed positions whose floats run from Start -1 to End 1.
 */
package ui.model

sealed class Bias2(val value: Float) {
    object Start : Bias2(value = -1f)
    object End : Bias2(value = 1f)
    object Center : Bias2(value = 0f)
}
