/*
 * Converts event types both ways through their names, using Locale.ROOT so the device's language
 * can't change the case mapping (as a Turkish dotless i would).
 */
package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.requests.matching.events.EventTypes
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.Locale

/** An event type by its lower-case name (e.g. "message_shown"), the form the events service reads. */
internal object EventTypesSerializer : KSerializer<EventTypes> {
    override val descriptor = PrimitiveSerialDescriptor("BeltatoEventTypes", PrimitiveKind.STRING)
    /**
     * TRACK_PAGE_VIEW_START is written as track_page_view_start.
     */
    override fun serialize(encoder: Encoder, value: EventTypes) = encoder.encodeString(value.name.lowercase(Locale.ROOT))
    /**
     * Reading upper-cases first, so any case is accepted; a name that isn't an EventTypes value
     * throws from valueOf.
     */
    override fun deserialize(decoder: Decoder) = EventTypes.valueOf(decoder.decodeString().uppercase(Locale.ROOT))
}
