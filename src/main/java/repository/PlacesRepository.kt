package repository

import app.address2.GooglePlaceService
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.domain.home.profile.account.address.form.model.GooglePlaceResponse
import kotlinx.coroutines.flow.Flow
import places.PlacesApiService
import result.ApiError

/** The place details of an autocomplete pick, asked with the app's Places key [apiKey]. */
class PlacesRepository(private val apiKey: String, private val service: PlacesApiService) : GooglePlaceService {
    override fun fetchGooglePlace(placeId: String): Flow<Result<GooglePlaceResponse, ApiError>> =
        service.findAddressByPlaceId(placeId, apiKey)
}
