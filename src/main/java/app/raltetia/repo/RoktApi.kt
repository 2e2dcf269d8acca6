package app.raltetia.repo

import events.EventRequest
import experience.ExperienceList
import experience.ExperienceQuery
import network.diagnostic.NetworkDiagnosticRequest
import network.model.NetworkExperienceResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Url
import timings.EventData

internal interface RoktApi {

    suspend fun postDiagnostics(
        diagnosticRequest: NetworkDiagnosticRequest,
        sessionId: String?
    )

    suspend fun postEvents(
        eventRequests: List<EventRequest>,
        sessionId: String?
    )

    suspend fun postTimings(
        timingsRequest: EventData,
        sessionId: String?,
        pageId: String?,
        pageInstanceGuid: String?
    )

    suspend fun postLayout(
        layoutRequest: ExperienceQuery,
        sessionId: String?
    ): NetworkExperienceResponse

    suspend fun getLayoutConfig(): ExperienceList

    suspend fun downloadIcons(
        @Url roktIconsUrl: String
    ): Response<Void>

    /**
     * The body is nullable, so callers must handle a null result.
     */
    suspend fun downloadCustomFont(
        @Url customFontUrl: String
    ): ResponseBody?
}
