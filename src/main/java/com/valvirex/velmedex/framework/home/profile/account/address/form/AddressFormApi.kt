package com.valvirex.velmedex.framework.home.profile.account.address.form

import com.valvirex.velmedex.domain.home.profile.account.address.form.model.AddressValidateBody
import com.valvirex.velmedex.domain.home.profile.account.address.form.model.AddressValidateResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The address check the address form runs before it saves an address. */
interface AddressFormApi {
    @POST("commerce/customers/addresses/validate")
    fun validateAddress(@Body body: AddressValidateBody): Call<AddressValidateResponse>
}
