package app.checkout.shipping

import com.valvirex.velmedex.domain.home.buy.checkout.model.AddressUPS
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingMethodUPS

import kotlinx.coroutines.flow.Flow

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface ShippingInfoRepository {
  /**
   * Both calls return an Flow of results. microserviceHeader is null when the caller's feature flag
   * is off, and "microservice" when it is on.
   */
  fun requestShippingInfo(
    shippingMethodId: String?,
    shippingMethodTypeId: String?,
    address: CheckoutAddress?,
    person: Person?,
    microserviceHeader: String?
  ): Flow<Result2<Checkout, ApiError>>

  fun requestUpsShipping(
    address: AddressUPS,
    shippingMethod: ShippingMethodUPS,
    microserviceHeader: String?
  ): Flow<Result2<Checkout, ApiError>>
}
