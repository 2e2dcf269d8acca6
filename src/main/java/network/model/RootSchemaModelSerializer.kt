/*
 * Decodes a layout schema that arrives as a single string value by parsing that string as JSON
 * twice. The first parse uses a schema whose first type argument is OuterLayoutSchemaModel, and
 * the second uses the ComponentNode form that is returned. Encoding writes the schema back out as
 * JSON text inside a string.
 */
package network.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

object RootSchemaModelSerializer : KSerializer<OuterLayoutSchema<ComponentNode, LayoutDisplayPreset, LayoutSettings>> {

    private val modelSerializer = OuterLayoutSchema.serializer(
        ComponentNode.serializer(),
        LayoutDisplayPreset.serializer(),
        LayoutSettings.serializer(),
    )
    private val alternateModelSerializer = OuterLayoutSchema.serializer(
        OuterLayoutSchemaModel.serializer(),
        LayoutDisplayPreset.serializer(),
        LayoutSettings.serializer(),
    )

    /**
     * The descriptor is declared as a string primitive because the schema travels as encoded text,
     * not as a nested object.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("RootSchemaModel", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OuterLayoutSchema<ComponentNode, LayoutDisplayPreset, LayoutSettings> {
        val decoded = decoder.decodeString()

        // The alternate schema is decoded first so that a payload it rejects fails here.
        val json = Json { coerceInputValues = true }
        json.decodeFromString(alternateModelSerializer, decoded)
        return json.decodeFromString(modelSerializer, decoded)
    }

    /**
     * This uses the default Json configuration, not the coercing one built in deserialize.
     */
    override fun serialize(
        encoder: Encoder,
        value: OuterLayoutSchema<ComponentNode, LayoutDisplayPreset, LayoutSettings>,
    ) = encoder.encodeString(Json.encodeToString(modelSerializer, value))

}
