/*
 * Declares a check of an address body against the validation service, where the response or an
 * ApiError arrives through a flow of results.
 */
package app.address2

import com.valvirex.velmedex.domain.home.profile.account.address.form.model.AddressValidateBody
import com.valvirex.velmedex.domain.home.profile.account.address.form.model.AddressValidateResponse
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface AddressValidator {
  fun validateAddress(body: AddressValidateBody): Flow<Result<AddressValidateResponse, ApiError>>
}
