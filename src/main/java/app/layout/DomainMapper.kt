package app.layout

import events.Event
import events.EventRequest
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

    /** One batched event as the events endpoint takes it: its metadata, attributes and object fields by name. */
    fun toEventRequest(event: Event) = EventRequest(
        sessionId = event.sessionId,
        parentGuid = event.parentGuid,
        eventType = event.eventType.name,
        pageInstanceGuid = event.pageInstanceGuid,
        token = event.accountGuid,
        metadata = (event.eventMetadata.filterNotNull() + event.attributes).associate { it.name to it.value } +
            event.objectDataModel?.fields.orEmpty(),
    )
}
