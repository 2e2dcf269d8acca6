package addresses

import com.valvirex.velmedex.domain.home.profile.account.address.model.ShippingAddress
import kotlinx.coroutines.flow.Flow
import result.ApiError
import shippingaddress.ShippingAddressRepository
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Replaces a saved address (matched by its id) in the customer's address book.
 */
class UpdateAddressUseCase(private val shippingAddressRepository: ShippingAddressRepository) {
    operator fun invoke(customerId: String?, address: ShippingAddress): Flow<Result2<Unit, ApiError>> =
        shippingAddressRepository.updateAddress(customerId.orEmpty(), address)
}

/**
 * Removes a saved address from the customer's address book.
 */
class DeleteShippingAddressUseCase(private val shippingAddressRepository: ShippingAddressRepository) {
    operator fun invoke(shippingAddressId: String, customerId: String?): Flow<Result2<Unit, ApiError>> =
        shippingAddressRepository.deleteAddress(shippingAddressId, customerId.orEmpty())
}
