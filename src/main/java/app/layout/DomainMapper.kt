package app.layout

import app.diagnostics.DiagnosticRequestModel
import network.diagnostic.NetworkDiagnosticRequest
import network.diagnostic.NetworkSeverity

/** Maps the SDK's own requests to the offers server's network models. */
class DomainMapper {

    fun toNetworkRequest(request: DiagnosticRequestModel) = NetworkDiagnosticRequest(
        code = request.code,
        stackTrace = request.stackTrace,
        severity = NetworkSeverity.valueOf(request.severity.name),
        additionalInformation = request.additionalInformation,
    )
}
