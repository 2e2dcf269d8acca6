/*
 * Two signal kinds, serialized by their constant names because no SerialName is set.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
enum class NetworkSignalType {
    SignalResponse, SignalGatedResponse
}
