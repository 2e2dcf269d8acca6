/*
 * Collects analytics events posted through postEvent into a shared flow, which a collector started
 * in init groups into batches, deduplicates and sends to RoktApi. Each successfully sent event is
 * remembered in sentEventIds so later batches skip it, while a failed send is reported to
 * DiagnosticRepository under the EVENT category.
 */
package app.injection

import app.data.DiagnosticRepository
import app.data.EventRepository
import device.DeviceInfo
import app.diagnostics.DiagnosticCategory
import events.Event
import events.EventMetadata
import events.EventType
import events.ObjectDataModel
import app.layout.DomainMapper
import app.raltetia.repo.RoktApi
import app.store.chunking.bufferChunked
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class EventRepositoryImpl(
    roktCoroutineApplicationScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val datasource: RoktApi,
    private val diagnosticRepository: DiagnosticRepository,
    private val domainMapper: DomainMapper,
    private val sessionStore: StorageSettings
) : EventRepository {

    /**
     * Default MutableSharedFlow: no replay or extra buffer, so emit waits for the collector, and
     * an event emitted before the collector subscribes is lost.
     */
    private val eventFlow = MutableSharedFlow<Event>()
    private val sentEventIds = mutableSetOf<Event>()

    init {
        // Batching is done by bufferChunked with the limits below; distinct removes equal events
        // within a batch, filterUnsent removes ones already sent, and an empty result skips the
        // network call.
        roktCoroutineApplicationScope.launch(ioDispatcher) {
            eventFlow
                .bufferChunked(DEBOUNCE_DURATION, BATCH_SIZE)
                .collect { events ->
                    filterUnsent(events.distinct())
                        .takeIf { it.isNotEmpty() }
                        ?.run { saveEvents(this) }
                }
        }
    }

    private fun filterUnsent(events: List<Event>): List<Event> =
        events.filter { it !in sentEventIds }

    private suspend fun saveEvents(events: List<Event>) {
        withContext(ioDispatcher) {
            try {
                datasource.postEvents(
                    events.map { domainMapper.toEventRequest(it) },
                    sessionStore.sessionId
                ).also {
                    // Recorded only after postEvents returns, so a batch that throws is not marked
                    // as sent.
                    sentEventIds.addAll(events)
                }
            } catch (t: Throwable) {
                // The first event's session id tags the report; catching Throwable keeps the
                // collector running after a failed batch.
                diagnosticRepository.postDiagnostics(
                    message = DiagnosticCategory.EVENT,
                    callStack = DeviceInfo.stackTraceOf(t),
                    sessionId = events.firstOrNull()?.sessionId
                )
            }
        }
    }

    /**
     * Every event gets a random guid and metadata starting with captureMethod and clientTimeStamp,
     * then extraMetadata; a null timeStamp uses the current time, while 0 would format the epoch.
     */
    override suspend fun postEvent(
        event: EventType,
        sessionId: String,
        parentGuid: String,
        token: String,
        timeStamp: Long?,
        pageInstanceGuid: String,
        objectDataModel: ObjectDataModel?,
        extraMetadata: List<EventMetadata>,
        attributes: List<EventMetadata>
    ) {
        eventFlow.emit(
            Event(
                sessionId = sessionId,
                accountGuid = token,
                eventType = event,
                parentGuid = parentGuid,
                guid = UUID.randomUUID().toString(),
                objectDataModel = objectDataModel,
                pageInstanceGuid = pageInstanceGuid,
                attributes = attributes,
                eventMetadata = listOf(
                    EventMetadata("captureMethod", "ClientProvided"),
                    EventMetadata(
                        "clientTimeStamp",
                        DeviceInfo.roktDateFormat.format(timeStamp?.let { Date(it) } ?: Date())
                    )
                ) + extraMetadata
            )
        )
    }

    companion object {
        private const val DEBOUNCE_DURATION = 25L
        private const val BATCH_SIZE = 20
    }
}
