/*
 * Enumerates two signal kinds, a plain and a gated response.
 */
package ui.model

enum class ResponseSignal{
    SignalResponse,
    SignalGatedResponse
}
