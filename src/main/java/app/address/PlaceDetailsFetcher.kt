/*
 * Fetches a place by id and builds an AutoCompleteAddress from its address components. Errors
 * thrown upstream are caught and emitted as a Failure. Successes are then mapped and failures
 * passed on, before the flow is moved to the dispatcher and deduplicated.
 */
package app.address

import com.valvirex.velmedex.domain.home.account.address.form.model.AutoCompleteAddress
import com.valvirex.velmedex.domain.home.profile.account.address.form.model.GooglePlaceResponse

import adapter.adaptResponse

import app.address2.GooglePlaceService

import kotlinx.coroutines.flow.distinctUntilChanged

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class PlaceDetailsFetcher(
    private val placesApiRepository: GooglePlaceService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * catch comes before map, so a thrown exception becomes a GenericError with code -1, the
     * message and the cause. It then goes through the Failure branch like any other error.
     */
    fun fetchPlaceDetails(placeId: String): Flow<Result2<AutoCompleteAddress, ApiError>> = placesApiRepository.fetchGooglePlace(placeId)
            .catch { emit(Failure(ApiError.GenericError(it.message.toString(), -1, it))) }
            .map { result ->
                when (result) {
                    is Success -> Success(
                        monoMapPlaceResponseToAddress(result.value)
                    )

                    is Failure -> Failure(result.error)
                }
            }
            .adaptResponse().flowOn(dispatcher).distinctUntilChanged()

    private fun monoMapPlaceResponseToAddress(place: GooglePlaceResponse): AutoCompleteAddress {
        val address = AutoCompleteAddress()

        var streetNumber = ""
        var streetLocal = ""

        // A component can list several types, and each matching type sets its field, so when two
        // components match the same type the later one wins. For example, street_number "12" and
        // route "Main St" give "12 Main St", and trim removes the space when either part is
        // missing.
        for (component in place.result.address_components) {
            for (type in component.types) {
                when (type) {
                    "route" -> streetLocal = component.short_name
                    "street_number" -> streetNumber = component.long_name
                    "locality" -> address.city = component.long_name
                    "administrative_area_level_1" -> address.state = component.short_name
                    "postal_code" -> address.zipCode = component.long_name
                }
            }
        }

        address.street = "$streetNumber $streetLocal".trim()
        return address
    }
}
