/*
 * Rounds Doubles only on the way out; reading keeps full precision.
 */
package com.garnora.granifysdk.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.math.roundToLong

/**
 * A Double written rounded to one decimal place: 1.26 is sent as 1.3.
 */
object DoubleToOneDecimalSerializer : KSerializer<Double> {
    override val descriptor = PrimitiveSerialDescriptor("DoubleToOneDecimal", PrimitiveKind.DOUBLE)

    /**
     * Scales by 10, rounds to a whole number, then divides: 2.04 becomes 20.4, then 20, then 2.0.
     * Halves round up, so 0.25 gives 0.3.
     */
    override fun serialize(encoder: Encoder, value: Double) = encoder.encodeDouble((value * 10).roundToLong() / 10.0)

    /**
     * 1.26 read here stays 1.26.
     */
    override fun deserialize(decoder: Decoder) = decoder.decodeDouble()
}
