/*
 * Passes a customer's new address to the shipping address repository and returns its flow
 * unchanged, so a Unit success or an ApiError failure comes from the repository.
 */
package address

import com.valvirex.velmedex.domain.home.profile.account.address.model.ShippingAddress
import kotlinx.coroutines.flow.Flow
import result.ApiError
import shippingaddress.ShippingAddressRepository
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Saves a new address in the customer's address book.
 */
class AddAddressUseCase(private val shippingAddressRepository: ShippingAddressRepository) {
    fun addAddress(customerId: String, address: ShippingAddress): Flow<Result2<Unit, ApiError>> =
        shippingAddressRepository.addAddress(customerId, address)
}
