/*
 * Flattens a Price to a single number and back, so a price appears in JSON as 12.5 rather than as
 * an object.
 */
package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.models.Price
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A [Price] is written as its plain amount.
 */
object PriceSerializer : KSerializer<Price> {
    override val descriptor = PrimitiveSerialDescriptor("Price", PrimitiveKind.DOUBLE)

    /**
     * No rounding here, unlike DoubleToOneDecimalSerializer: 9.99 stays 9.99.
     */
    override fun serialize(encoder: Encoder, value: Price) = encoder.encodeDouble(value.amount)

    override fun deserialize(decoder: Decoder) = Price(decoder.decodeDouble())
}
