package app.checkout.shipping

import com.valvirex.velmedex.domain.home.buy.checkout.model.AddressUPS
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingMethodUPS

import gm0.h_2

import result.ApiError
import result.Result2

interface ShippingInfoRepository {
  /**
   * Both calls return an h_2 of results. microserviceHeader is null when the caller's feature flag
   * is off, and "microservice" when it is on.
   */
  fun requestShippingInfo(
    shippingMethodId: String?,
    shippingMethodTypeId: String?,
    address: CheckoutAddress?,
    person: Person?,
    microserviceHeader: String?
  ): h_2<Result2<Checkout, ApiError>>

  fun requestUpsShipping(
    address: AddressUPS,
    shippingMethod: ShippingMethodUPS,
    microserviceHeader: String?
  ): h_2<Result2<Checkout, ApiError>>
}
