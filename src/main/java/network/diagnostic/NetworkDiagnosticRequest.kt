/*
 * Serializable diagnostic report carrying an error code, a stack trace and a severity. The
 * explicit SerialName fixes the type name used in serialized output.
 */
package network.diagnostic

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.diagnostic.NetworkDiagnosticRequest")
data class NetworkDiagnosticRequest(
    val code: String,
    val stackTrace: String,
    val severity: NetworkSeverity,
    val additionalInformation: Map<String, String> = mapOf()
)
