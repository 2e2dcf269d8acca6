/*
 * Declares a lookup of place details by place identifier, returning a flow that carries the
 * response or an ApiError.
 */
package app.address2

import com.valvirex.velmedex.domain.home.profile.account.address.form.model.GooglePlaceResponse
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface GooglePlaceService {
    fun fetchGooglePlace(placeId: String): Flow<Result<GooglePlaceResponse, ApiError>>

}
