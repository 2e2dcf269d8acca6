/*
 * Serializable configuration for a network plugin, holding an instance identifier, a token, an
 * outer layout schema and its slots.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails when any field is absent.
 */
@Serializable
@SerialName("com.raltetia.network.model.NetworkPluginConfig")
data class NetworkPluginConfig(
    val instanceGuid: String,
    val token: String,
    @Serializable(RootSchemaModelSerializer::class) val outerLayoutSchema: OuterLayoutSchema<ComponentNode, LayoutDisplayPreset, LayoutSettings>,
    val slots: List<NetworkSlot>
)
