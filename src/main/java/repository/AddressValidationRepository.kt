/*
 * Adapts the address form data source's single validation call to the AddressValidator flow
 * contract.
 */
package repository

import app.address2.AddressValidator
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.domain.home.profile.account.address.form.model.AddressValidateBody
import com.valvirex.velmedex.domain.home.profile.account.address.form.model.AddressValidateResponse
import com.valvirex.velmedex.framework.home.profile.account.address.form.AddressFormDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError

/** The address check as a flow: one answer per collection. */
class AddressValidationRepository(private val dataSource: AddressFormDataSource) : AddressValidator {
    /**
     * A cold flow: each collection calls the data source again and emits once. No flowOn is
     * applied here, so the call runs on the collector's context and any exception it throws
     * reaches the collector.
     */
    override fun validateAddress(body: AddressValidateBody): Flow<Result<AddressValidateResponse, ApiError>> = flow {
        emit(dataSource.validateAddress(body))
    }
}
