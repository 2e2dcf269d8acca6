/*
 * Suspending remote fetch of personalization data that returns either the response or an ApiError,
 * wrapped in Result2.
 */
package personalization.data

import com.valvirex.wallet.personalization.library.data.PersonalizationResponse
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

public interface PersonalizationRemoteSource {

    public suspend fun fetchPersonalization(): Result2<PersonalizationResponse, ApiError>
}
