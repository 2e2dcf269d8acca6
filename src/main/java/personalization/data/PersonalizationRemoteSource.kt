package personalization.data

import com.valvirex.wallet.personalization.library.data.PersonalizationResponse
import result.ApiError
import result.Result2

public interface PersonalizationRemoteSource {

    /**
     * Failures are reported through the ApiError side of the result.
     */
    public suspend fun fetchPersonalization(): Result2<PersonalizationResponse, ApiError>
}
