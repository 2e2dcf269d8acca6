/*
 * Implements AddressApi on top of ShippingAddressApi. Each method builds a Retrofit Call and
 * passes it to the inherited makeCall, which returns an ApiResult holding either the body or an
 * ApiError. customerId always goes into the query through defaultParams, and add and update also
 * attach defaultHeaders.
 */
package addresses

import address.api.AddressApi
import app.shipping.ShippingAddressRequestBody
import com.valvirex.velmedex.domain.home.account.address.model.AddressResponse
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as ApiResult

/***
 * Makes the shipping address API calls for a customer.
 */
class ShippingAddressClient(
    private val shippingAddressService: ShippingAddressApi
) : BaseApiCaller(), AddressApi {

    override fun addAddress(
        customerId: String,
        body: ShippingAddressRequestBody
    ): ApiResult<Unit, ApiError> {
        // The body is passed through unchanged, and customerId reaches the request only through
        // the query parameters.
        return makeCall(
            shippingAddressService.addAddress(
                body,
                defaultParams(customerId),
                defaultHeaders()
            )
        )
    }

    override fun updateAddress(
        addressId: String,
        customerId: String,
        body: ShippingAddressRequestBody
    ): ApiResult<Unit, ApiError> {
        // addressId selects the record in the path, while customerId selects the customer in the
        // query.
        return makeCall(
            shippingAddressService.updateAddress(
                addressId,
                body,
                defaultParams(customerId),
                defaultHeaders()
            )
        )
    }

    override fun getAddresses(customerId: String): ApiResult<List<AddressResponse>, ApiError> {
        return makeCall(
            shippingAddressService.getAddresses(defaultParams(customerId))
        )
    }

    /**
     * Like getAddresses, this sends no headers, only the default parameters.
     */
    override fun deleteAddress(id: String, customerId: String): ApiResult<Unit, ApiError> {
        return makeCall(
            shippingAddressService.deleteAddress(
                id,
                defaultParams(customerId)
            )
        )
    }
}
