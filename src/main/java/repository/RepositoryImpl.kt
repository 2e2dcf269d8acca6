/*
 * Implements Repository by forwarding each call to the RemoteApi obtained from the injected
 * InstanceProvider, always inside withContext(ioDispatcher) so callers may suspend from any
 * dispatcher. Layout fetches and experience posts go through FlowBuilder.execute. The experience
 * post then validates the response and copies a header onto its body. No state is kept beyond the
 * two constructor values.
 */
package repository

import api.ExperienceList
import api.ExperienceQuery
import api.RemoteApi
import network.diagnostic.NetworkDiagnosticRequest
import event.EventRequest
import http.HttpResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import network.model.NetworkExperienceResponse
import okhttp3.ResponseBody
import provider.InstanceProvider
import timings.EventData

class RepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val roktApi: InstanceProvider<RemoteApi>,
) : Repository {

    companion object

    override suspend fun downloadCustomFont(url: String): ResponseBody =
        withContext(ioDispatcher) {
            roktApi.get().downloadFont(url)
        }

    override suspend fun getLayoutConfig(): ExperienceList =
        withContext(ioDispatcher) {
            FlowBuilder.execute {
                roktApi.get().fetchLayoutConfig()
            }
        }

    override suspend fun downloadIcons(url: String): HttpResponse<Void> =
        withContext(ioDispatcher) {
            roktApi.get().fetchIcons(url)
        }

    override suspend fun postLayout(
        request: ExperienceQuery,
        xMobileToken: String?,
    ): NetworkExperienceResponse =
        withContext(ioDispatcher) {
            // The whole response is kept, not only its body, because the success flag, message and
            // headers are all read below.
            val response = FlowBuilder.execute {
                roktApi.get().postExperience(xMobileToken, request)
            }

            val body = response.body()
            // A failed call or a missing body is reported with the response message.
            if (!response.isSuccessful() || body == null) {
                throw IllegalStateException(response.message())
            }
            // Copies the rokt-experience-type response header onto the body, so callers that
            // receive only the body still see the experience type.
            body.setExperienceTypeHeader(
                response.headers().get(
                    "rokt-experience-type"
                )
            )
            body
        }

    /**
     * The nullable token, session and page identifiers are passed to sendTimings unchanged; any
     * exception it throws reaches the caller.
     */
    override suspend fun postTimings(
        eventData: EventData,
        xMobileToken: String?,
        sessionId: String?,
        pageIdentifier: String?,
    ) {
        withContext(ioDispatcher) {
            roktApi.get().sendTimings(
                xMobileToken,
                sessionId,
                pageIdentifier,
                eventData
            )
        }
    }

    override suspend fun postEvents(events: List<EventRequest>, xMobileToken: String?) {
        withContext(ioDispatcher) {
            roktApi.get().sendEvents(xMobileToken, events)
        }
    }

    /**
     * Unlike postLayout, the result of sendDiagnostics is not checked or returned here.
     */
    override suspend fun postDiagnostics(diagnostic: NetworkDiagnosticRequest, xMobileToken: String?) {
        withContext(ioDispatcher) {
            roktApi.get().sendDiagnostics(xMobileToken, diagnostic)
        }
    }
}
