package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is required; outerLayoutSchema is decoded through RootSchemaModelSerializer.
 */
@Serializable
@SerialName("com.raltetia.network.model.NetworkPluginConfig")
internal data class NetworkPluginConfig(
    val instanceGuid: String,
    val token: String,
    @Serializable(RootSchemaModelSerializer::class) val outerLayoutSchema: SLCNetworkOuterLayoutSchema,
    val slots: List<Slot>
)
