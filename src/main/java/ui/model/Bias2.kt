package ui.model

/**
 * Values run from -1 at the start through 0 at the center to 1 at the end.
 */
sealed class Bias (val value: Float){
    object Start : Bias(value = -1f)
    object End : Bias(value = 1f)
    object Center : Bias(value = 0f)
}
