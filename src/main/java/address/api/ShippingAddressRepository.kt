/*
 * Adapts the blocking AddressApi calls to the shipping address repository interface by wrapping
 * each call in a Flow that emits one Result. Domain addresses pass through ShippingAddressMapper
 * before add and update, while reads and deletes forward their arguments unchanged.
 */
package address.api

import com.valvirex.velmedex.domain.home.account.address.model.AddressResponse
import com.valvirex.velmedex.domain.home.profile.account.address.model.ShippingAddress
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.Flow
import shippingaddress.ShippingAddressRepository as AddressRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

class ShippingAddressRepository(
    private val shippingAddressDataSource: AddressApi,
    private val shippingAddressDataMapper: ShippingAddressMapper
) : AddressRepository {

    /**
     * The flow is cold, so the network call runs only when the flow is collected, and runs again
     * for each new collector.
     */
    override fun addAddress(customerId: String, shippingAddress: ShippingAddress): Flow<Result<Unit, ApiError>> = flow {
        emit(shippingAddressDataSource.addAddress(customerId, shippingAddressDataMapper.toAddressRequest(shippingAddress)))
    }

    override fun updateAddress(customerId: String, shippingAddress: ShippingAddress): Flow<Result<Unit, ApiError>> = flow {
        // The address id comes from the ShippingAddress itself, not from a separate argument.
        emit(shippingAddressDataSource.updateAddress(shippingAddress.id,customerId,shippingAddressDataMapper.toAddressRequest(shippingAddress)))
    }

    override fun getAddresses(customerId: String): Flow<Result<List<AddressResponse>, ApiError>> = flow {
        emit(shippingAddressDataSource.getAddresses(customerId))
    }

    override fun deleteAddress(id: String, customerId: String): Flow<Result<Unit, ApiError>> = flow {
        emit(shippingAddressDataSource.deleteAddress(id, customerId))
    }

}
