/*
 * Turns checkout shipping choices into request bodies, sends them through ShippingInfoDataSource
 * and maps the response to the domain Checkout. There are two parallel paths. The general one
 * takes an optional address, person and method ids, and the UPS one takes a required address and
 * method object. Both build a body with private helpers and call the data source, then convert a
 * success through CartStore.map and pass a failure through unchanged. Each returned Flow is cold,
 * so the request is sent only when the flow is collected, and again on every collection.
 */
package app.auth.status

import app.checkout.mapper.BillingAddressMapper
import cart.CartStore
import app.checkout.shipping.ShippingInfoRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutAddressBody
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutPersonBody
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutShippingInfoBody
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutShippingMethodBody
import com.valvirex.velmedex.data.home.buy.checkout.model.ups.AddressBodyUPS
import com.valvirex.velmedex.data.home.buy.checkout.model.ups.ShippingInfoUPSBody
import com.valvirex.velmedex.data.home.buy.checkout.model.ups.ShippingMethodBodyUPS
import com.valvirex.velmedex.domain.home.buy.checkout.model.AddressUPS
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingMethodUPS
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CheckoutShippingRepository(
        private val shippingInfoDataSource: ShippingInfoDataSource,
        private val addressMapper: BillingAddressMapper,
        private val checkoutDataMapper: CartStore
) : ShippingInfoRepository {


    /**
     * Emits exactly one value per collection: the mapped Checkout on success, or the data source's
     * Failure as it came.
     */
    override fun requestUpsShipping(address: AddressUPS, shippingMethod: ShippingMethodUPS, microserviceHeader: String?): Flow<Result2<Checkout, ApiError>> = flow {
        val shippingInfoBody = ShippingInfoUPSBody(
                updatedAddress =  addressBodyUpsOf(address),
                shippingMethod = shippingMethodBodyUpsOf(shippingMethod)
        )

        // The data source call is not suspending, so it blocks on whatever dispatcher collects
        // this flow.
        val result = shippingInfoDataSource
            .submitShippingInfoUps(shippingInfoBody, microserviceHeader)
        emit(
            when (result) {
                is Success -> Success(checkoutDataMapper.map(result.value))
                is Failure -> result
            }
            )

    }

    /**
     * Every argument is nullable. A missing address or person becomes a null field, and the
     * shipping method is dropped unless both ids are non-empty.
     */
    override fun requestShippingInfo(shippingMethodId: String?, shippingMethodTypeId: String?, address: CheckoutAddress?, person: Person?, microserviceHeader: String?):
            Flow<Result2<Checkout, ApiError>> = flow {
        val shippingInfoBody = CheckoutShippingInfoBody(
                updatedAddress = addressBodyOf(address),
                shippingMethod = shippingMethodBodyOf(shippingMethodId, shippingMethodTypeId),
                person = personBodyOf(person)
        )

        val result = shippingInfoDataSource
            .submitShippingInfo(shippingInfoBody, microserviceHeader)
        emit(
            when (result) {
                is Success -> Success(checkoutDataMapper.map(result.value))
                is Failure -> result
            }
        )
    }

    /**
     * A null address short-circuits to null without calling the mapper.
     */
    private fun addressBodyOf(address: CheckoutAddress?): CheckoutAddressBody? =
            address?.let { addressMapper.toAddressBody(address = address) }


    private fun addressBodyUpsOf(address: AddressUPS): AddressBodyUPS {
        return addressMapper.toAddressBodyUps(address)
    }

    /**
     * Strips every non-digit from the phone, so "+1 (555) 010-2000" is sent as "15550102000". A
     * null phone stays null.
     */
    private fun personBodyOf(person: Person?): CheckoutPersonBody? =
            if (person != null) CheckoutPersonBody(
                    firstName = person.firstName,
                    lastName = person.lastName,
                    phone = person.phone?.filter { it.isDigit() },
                    email = person.email,
            ) else null

    /**
     * Requires both ids. For example, id "7" with typeId "" yields null, so no method is sent at
     * all.
     */
    private fun shippingMethodBodyOf(shippingMethodId: String?, shippingMethodTypeId: String?): CheckoutShippingMethodBody? =
            if (shippingMethodId.isNullOrEmpty() || shippingMethodTypeId.isNullOrEmpty()) null else CheckoutShippingMethodBody(
                    id = shippingMethodId,
                    typeId = shippingMethodTypeId,
            )

    /**
     * Copies the UPS method key into id and keeps the delivery location type beside it.
     */
    private fun shippingMethodBodyUpsOf(shippingMethod: ShippingMethodUPS): ShippingMethodBodyUPS {
        return ShippingMethodBodyUPS(
                id = shippingMethod.shippingMethodUps,
                deliveryLocationType = shippingMethod.deliveryLocationType
        )
    }
}
