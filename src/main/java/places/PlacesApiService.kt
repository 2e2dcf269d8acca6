package places

import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.domain.home.profile.account.address.form.model.GooglePlaceResponse
import kotlinx.coroutines.flow.Flow
import result.ApiError

/** Looks one place (an autocomplete pick) up by its id. */
interface PlacesApiService {
    fun findAddressByPlaceId(placeId: String, apiKey: String): Flow<Result<GooglePlaceResponse, ApiError>>
}
