/*
 * Three ordered severity levels for diagnostic requests, serialized under a fixed SerialName.
 */
package network.diagnostic

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.diagnostic.NetworkSeverity")
enum class NetworkSeverity {
    INFO,
    WARNING,
    ERROR
}
