/*
 * Declares customer-scoped address create, list, delete and update calls, each returning a Result
 * of payload or ApiError, and inherits BaseApi's default header and parameter maps for requests.
 */
package address.api

import app.shipping.ShippingAddressRequestBody
import com.valvirex.velmedex.domain.home.account.address.model.AddressResponse
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface AddressApi : BaseApi {
    fun addAddress(customerId: String, body: ShippingAddressRequestBody): Result<Unit, ApiError>
    fun getAddresses(customerId: String): Result<List<AddressResponse>, ApiError>
    fun deleteAddress(id: String, customerId: String): Result<Unit, ApiError>
    fun updateAddress(addressId: String, customerId: String, body: ShippingAddressRequestBody): Result<Unit, ApiError>
}
