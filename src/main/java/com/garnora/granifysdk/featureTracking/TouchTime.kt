/*
 * Holds a touch time in seconds, serialized under the key "im" through
 * DoubleToOneDecimalSerializer.
 */
package com.garnora.granifysdk.featureTracking

import com.garnora.granifysdk.serializers.DoubleToOneDecimalSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TouchTime(@Serializable(with = DoubleToOneDecimalSerializer::class) @SerialName("im") var images: Double)
