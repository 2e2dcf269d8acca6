/*
 * Submits checkout shipping choices through ShippingInfoRepository, either a general method with
 * optional address and person or a UPS address and method. Each call picks the header value from
 * the legacy flag and wraps the repository flow the same way.
 */
package app.checkout.shipping

import com.valvirex.velmedex.domain.home.buy.checkout.model.AddressUPS
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingMethodUPS

import optimizely.OptimizelyClient

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import flow.asResult

class ShippingInfoInteractor(
  private val shippingInfoRepository: ShippingInfoRepository,
  private val featureFlagHelper: OptimizelyClient,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
  fun submitShippingInfo(
    shippingMethodId: String?,
    shippingMethodTypeId: String?,
    address: CheckoutAddress?,
    person: Person?,
  ): Flow<Result2<Checkout, ApiError>> {
    // The flag is read when this method is called, not when the flow is collected, so a later flag
    // change does not affect a flow already returned.
    val microserviceValue =
      if (featureFlagHelper.isEnabledLegacy) "microservice" else null
    // The repository stream goes through asResult, and the dispatcher is passed with it into
    // flowOn.
    return shippingInfoRepository
          .requestShippingInfo(
            shippingMethodId,
            shippingMethodTypeId,
            address,
            person,
            microserviceValue,
          )
          .asResult().flowOn(dispatcher).distinctUntilChanged()
  }

  fun submitUpsShipping(
    address: AddressUPS,
    shippingMethodUPS: ShippingMethodUPS,
  ): Flow<Result2<Checkout, ApiError>> {
    val microserviceValue =
      if (featureFlagHelper.isEnabledLegacy) "microservice" else null
    // flowOn moves only the repository call and asResult onto the dispatcher; distinctUntilChanged
    // runs in the collector's context and drops consecutive equal results.
    return shippingInfoRepository
          .requestUpsShipping(address, shippingMethodUPS, microserviceValue)
          .asResult().flowOn(dispatcher).distinctUntilChanged()
  }
}
