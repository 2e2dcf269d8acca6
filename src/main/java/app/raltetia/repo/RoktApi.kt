/*
 * Declares Retrofit suspend endpoints that post diagnostics, events, timings and experience
 * queries, and fetch init config and remote files. Annotated paths resolve against the Retrofit
 * base URL, while the two bare GET methods take a full URL at call time. The header parameters are
 * nullable, and Retrofit leaves out any header whose value is null.
 */
package app.raltetia.repo

import events.EventRequest
import experience.ExperienceList
import experience.ExperienceQuery
import network.diagnostic.NetworkDiagnosticRequest
import network.model.NetworkExperienceResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import timings.EventData

internal interface RoktApi {

    @POST("v1/diagnostics")
    suspend fun postDiagnostics(
        @Body diagnosticRequest: NetworkDiagnosticRequest,
        @Header("rokt-session-id") sessionId: String?
    )

    @POST("v1/events")
    suspend fun postEvents(
        @Body eventRequests: List<EventRequest>,
        @Header("rokt-session-id") sessionId: String?
    )

    @POST("v1/timings")
    suspend fun postTimings(
        @Body timingsRequest: EventData,
        @Header("rokt-session-id") sessionId: String?,
        @Header("rokt-page-id") pageId: String?,
        @Header("rokt-page-instance-guid") pageInstanceGuid: String?
    )

    /**
     * Only this call and the init call decode a typed body; the other POSTs return Unit.
     */
    @POST("v1/experiences")
    suspend fun postLayout(
        @Body layoutRequest: ExperienceQuery,
        @Header("rokt-session-id") sessionId: String?
    ): NetworkExperienceResponse

    @GET("v1/init")
    suspend fun getLayoutConfig(): ExperienceList

    @GET
    suspend fun downloadIcons(
        @Url roktIconsUrl: String
    ): Response<Void>

    @GET
    suspend fun downloadCustomFont(
        @Url customFontUrl: String
    ): ResponseBody?
}
