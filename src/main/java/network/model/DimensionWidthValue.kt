/*
 * Models a width as one of three serializable variants; each variant's serial name tags it in
 * encoded data, so polymorphic decoding can choose the matching subclass.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.DimensionWidthValue")
sealed class DimensionWidthValue {
    @Serializable
    @SerialName("fixed")
    data class Fixed(val value: Float) : DimensionWidthValue()

    @Serializable
    @SerialName("percentage")
    data class Percentage(val value: Float) : DimensionWidthValue()

    @Serializable
    @SerialName("fit")
    data class Fit(val value: DimensionWidth) : DimensionWidthValue()
}
