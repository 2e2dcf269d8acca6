/*
 * Sends one diagnostic record to the backend on the IO dispatcher: buildLogEntry shapes the
 * arguments into a request model, DomainMapper converts it to a network request, and RoktApi posts
 * it with the stored session id.
 */
package app.injection

import app.data.DiagnosticRepository
import app.diagnostics.DiagnosticCategory
import app.diagnostics.DiagnosticRequestModel
import app.diagnostics.Severity
import app.layout.DomainMapper
import app.raltetia.repo.RoktApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class DiagnosticRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val datasource: RoktApi,
    private val domainMapper: DomainMapper,
    private val sessionStore: StorageSettings
) :
    DiagnosticRepository {
    override suspend fun postDiagnostics(
        title: DiagnosticCategory,
        description: String,
        severity: Severity,
        sessionId: String?,
        campaignId: String?
    ): Unit =
        withContext(ioDispatcher) {
            // Any Exception from mapping or posting is swallowed, so callers such as the exception
            // handler never see a failure from reporting.
            try {
                datasource.postDiagnostics(
                    domainMapper.toNetworkRequest(
                        buildLogEntry(
                            title.name,
                            description,
                            severity,
                            sessionId,
                            campaignId
                        )
                    ),
                    sessionStore.sessionId
                )
            } catch (_: Exception) { }
        }

    /**
     * The title becomes the code in brackets, e.g. ERROR gives "[ERROR]"; only non-null ids enter
     * additionalInformation, so sessionId "s1" with campaignId null yields just {sessionId=s1}.
     */
    private fun buildLogEntry(
        title: String,
        description: String,
        severity: Severity,
        sessionId: String?,
        campaignId: String?
    ) = DiagnosticRequestModel(
        code = "[$title]",
        stackTrace = description,
        severity = severity,
        additionalInformation = mutableMapOf<String, String>().apply {
            sessionId?.let { put("sessionId", it) }
            campaignId?.let { put("campaignId", it) }
        }
    )
}
