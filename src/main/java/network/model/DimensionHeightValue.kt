/*
 * Represents a height as one of three serializable variants, each wrapping a single value.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.DimensionHeightValue")
sealed class DimensionHeightValue {
    /**
     * The serial names percentage, fixed and fit tag each variant when encoded, so renaming them
     * changes the encoded format.
     */
    @Serializable
    @SerialName("percentage")
    data class Percentage(val value: Float) : DimensionHeightValue()
    @Serializable
    @SerialName("fixed")
    data class Fixed(val value: Float) : DimensionHeightValue()
    @Serializable
    @SerialName("fit")
    data class Fit(val value: FitValue) : DimensionHeightValue()
}
