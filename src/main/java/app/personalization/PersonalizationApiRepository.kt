/*
 * Fetches personalization data over the network and turns every outcome into a Result instead of
 * letting failures escape. fetchPersonalization gets a Retrofit Call from the service, and
 * safeCallApi runs it synchronously. A body becomes Success; a missing body, an IOException or a
 * RuntimeException becomes ApiError.GenericError.
 */
package app.personalization

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import personalization.data.PersonalizationRemoteSource
import retrofit2.Call
import java.io.IOException

class PersonalizationApiRepository(
    private val personalizationCallService: PersonalizationService
) : PersonalizationRemoteSource {

    override suspend fun fetchPersonalization() =
        personalizationCallService.fetchPersonalization().safeCallApi()

    private fun <T : Any> Call<T>.safeCallApi(): Result<T, ApiError> {
        return try {
            // A null body, which Retrofit also returns for non-2xx responses, gives a GenericError
            // with no cause attached.
            execute().body()?.let { response ->
                Success(response)
            } ?: Failure(ApiError.GenericError())
        } catch (exception: IOException) {
            genericErrorResult(exception)
        } catch (exception: RuntimeException) {
            // Other Throwables, such as JVM Errors, are not caught and reach the caller.
            genericErrorResult(exception)
        }
    }

    private fun genericErrorResult(throwable: Throwable): Failure<ApiError.GenericError> =
        Failure(ApiError.GenericError(cause = throwable))
}
