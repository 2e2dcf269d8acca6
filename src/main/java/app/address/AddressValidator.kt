/*
 * Checks a postal address by building a request from the caller's fields, sending it through the
 * repository, and mapping each successful reply into an AddressValidationResult with the mapper.
 * Failures keep their ApiError unchanged. The flow runs on the given dispatcher and skips
 * consecutive equal results.
 */
package app.address

import com.valvirex.velmedex.domain.home.profile.account.address.form.model.AddressValidateBody
import com.valvirex.velmedex.domain.home.profile.account.address.form.model.AddressValidationInfo
import com.valvirex.velmedex.domain.home.profile.account.address.form.model.AddressValidationResult

import adapter.adaptResponse

import repository.AddressValidationRepository

import kotlinx.coroutines.flow.distinctUntilChanged

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import mappers.AddressValidationMapper

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class AddressValidator(
    private val addressValidationRepository: AddressValidationRepository,
    private val mapper: AddressValidationMapper = AddressValidationMapper(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Only countryCode has a default ("US") and only addressLine2 may be null. The other four
     * strings are passed through as given, with no checks here.
     */
    fun validateAddress(
        addressLine1: String,
        cityName: String,
        stateProvinceCode: String,
        postalCode: String,
        addressLine2: String? = null,
        countryCode: String = "US"
    ): Flow<Result2<AddressValidationResult, ApiError>> {

        val addressValidationInfo = AddressValidationInfo(
            addressLine1 = addressLine1,
            cityName = cityName,
            postalCode = postalCode,
            countryCode = countryCode,
            addressLine2 = addressLine2,
            stateProvinceCode = stateProvinceCode
        )

        // flowOn comes after adaptResponse, so the repository call, the mapping and the adapter
        // all run on the dispatcher, which is Dispatchers.IO by default. distinctUntilChanged then
        // drops any result equal to the one just before it.
        return addressValidationRepository.validateAddress(AddressValidateBody(addressValidationInfo))
                .map { result ->
                    when (result) {
                        is Success -> Success(mapper.map(result.value))
                        is Failure -> Failure(result.error)
                    }
                }.adaptResponse().flowOn(dispatcher).distinctUntilChanged()
    }
}
