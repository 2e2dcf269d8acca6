/*
 * Writes dates as plain numbers. Date.time round-trips, so a written date reads back to the same
 * millisecond.
 */
package com.garnora.granifysdk.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.Date

/** A date as epoch milliseconds. */
internal object DateSerializer : KSerializer<Date> {
    /**
     * A LONG primitive, so JSON writes a bare number here rather than an object.
     */
    override val descriptor = PrimitiveSerialDescriptor("BeltatoDate", PrimitiveKind.LONG)
    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeLong(value.time)
    override fun deserialize(decoder: Decoder) = Date(decoder.decodeLong())
}
