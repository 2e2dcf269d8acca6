/*
 * One response option: id, instanceGuid and token are required, while action, signal type, the
 * labels, isPositive and url default to null when absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ResponseOption(
    val id: String,
    val action: String? = null,
    val instanceGuid: String,
    val token: String,
    val signalType: NetworkSignalType? = null,
    val shortLabel: String? = null,
    val longLabel: String? = null,
    val shortSuccessLabel: String? = null,
    val isPositive: Boolean? = null,
    val url: String? = null,
)
