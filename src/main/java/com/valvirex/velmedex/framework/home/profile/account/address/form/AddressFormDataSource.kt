package com.valvirex.velmedex.framework.home.profile.account.address.form

import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.domain.home.profile.account.address.form.model.AddressValidateBody
import com.valvirex.velmedex.domain.home.profile.account.address.form.model.AddressValidateResponse
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError

/** Runs the address check over [api]; a failed call becomes the API error it answered with. */
class AddressFormDataSource(private val api: AddressFormApi) : BaseApiCaller() {
    fun validateAddress(body: AddressValidateBody): Result<AddressValidateResponse, ApiError> =
        makeCall(api.validateAddress(body))
}
