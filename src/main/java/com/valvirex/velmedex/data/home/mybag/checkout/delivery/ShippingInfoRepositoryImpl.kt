/*
 * Assembles a shipping-info request from optional checkout inputs, sends it with the given
 * headers, and converts each emitted result into a domain Checkout. The three private builders
 * each turn one input into an optional body part, so any mix of address, shipping method and
 * pickup person may be sent, with absent parts left null. Success payloads go through
 * checkoutDataMapper.map, and failures pass through unchanged.
 */
package com.valvirex.velmedex.data.home.mybag.checkout.delivery

import com.valvirex.velmedex.data.home.mybag.checkout.mapper.CheckoutAddressBodyMapper
import com.valvirex.velmedex.data.home.mybag.checkout.model.CheckoutAddressBody
import com.valvirex.velmedex.data.home.mybag.checkout.model.CheckoutPersonBody
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.velmedex.data.home.mybag.checkout.model.CheckoutShippingInfoBody
import com.valvirex.velmedex.data.home.mybag.checkout.model.CheckoutShippingMethodBody
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import com.valvirex.velmedex.domain.home.mybag.model.LeapfrogHeaders
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import cart.CartStore as CheckoutDataMapper
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as ErrorResult
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.checkout.shipping.ShippingInfoRepository
import result.ApiError as ErrorInfo

class ShippingInfoRepositoryImpl(
    private val shippingInfoService: ShippingInfoService,
    private val addressMapper: CheckoutAddressBodyMapper,
    private val checkoutDataMapper: CheckoutDataMapper
): ShippingInfoRepository {


    private fun buildAddressBody(address: CheckoutAddress?): CheckoutAddressBody? {
        // A null address short-circuits to null, so the mapper is only called with a real address.
        return address?.let { addressMapper.toAddressBody(it) }
    }
    private fun buildPickupInfoBody(person: Person?): CheckoutPersonBody? {
        return person?.let { person ->

            // Remove any non-numeric characters from phone if present
            val cleanPhone = person.phone?.filter { it.isDigit() }

            // Return a new pickup person body with the cleaned phone
            CheckoutPersonBody( person.firstName, person.lastName, cleanPhone)
        }
    }

    private fun buildShippingInfoBody(
        shippingMethodId: String?,
        shippingMethodName: String?
    ): CheckoutShippingMethodBody? {
        // Both values must be non-null and non-empty; if either is missing the whole shipping
        // method is dropped, e.g. id "std" with an empty name yields null.
        return if (!shippingMethodId.isNullOrEmpty() && !shippingMethodName.isNullOrEmpty()) {
            CheckoutShippingMethodBody(
                shippingMethodId = shippingMethodId,
                shippingMethodName = shippingMethodName
            )
        } else null
    }

    override fun sendShippingInfo(
        shippingMethodId: String?,
        shippingMethodName: String?,
        address: CheckoutAddress?,
        person: Person?,
        leapfrogHeaders: LeapfrogHeaders
    ): Flow<Result<Checkout, ErrorInfo>> {

        // Each builder runs independently, so a null in one input never keeps the others out of
        // the request.
        val request = CheckoutShippingInfoBody(
            address = buildAddressBody(address),
            shippingMethod = buildShippingInfoBody(shippingMethodId, shippingMethodName),
            pickupInfo = buildPickupInfoBody(person)
        )

        return shippingInfoService.sendShippingInfo(request, leapfrogHeaders).map { result ->
            when (result) {
                is Success<CheckoutResponse> -> Success(checkoutDataMapper.map(result.data))
                is ErrorResult -> result
            }
        }
    }
}
