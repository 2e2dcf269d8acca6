/*
 * Declares flow-based operations to add, update, list and delete a customer's shipping addresses,
 * each reporting failure as an ApiError inside Result2. Listing yields raw AddressResponse values,
 * which ShippingAddressManager maps to ShippingAddress.
 */
package shippingaddress

import com.valvirex.velmedex.domain.home.account.address.model.AddressResponse
import com.valvirex.velmedex.domain.home.profile.account.address.model.ShippingAddress
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Internal repository contract for shipping address access.
 */
interface ShippingAddressRepository {

    fun addAddress(customerId: String, shippingAddress: ShippingAddress): Flow<Result2<Unit, ApiError>>

    fun updateAddress(customerId: String, shippingAddress: ShippingAddress): Flow<Result2<Unit, ApiError>>

    fun getAddresses(customerId: String): Flow<Result2<List<AddressResponse>, ApiError>>

    /**
     * Takes addressId before customerId, the reverse of the order used by the other methods.
     */
    fun deleteAddress(addressId: String, customerId: String): Flow<Result2<Unit, ApiError>>
}
