/*
 * Declares the Retrofit endpoint that creates a user account: a POST to ux/mobile/v1/user carrying
 * a NewAccountDTO body and expecting an AccountRegisteredDTO.
 */
package account2

import com.valvirex.velmedex.domain.home.profile.account.model.AccountRegisteredDTO
import com.valvirex.velmedex.domain.home.profile.account.model.NewAccountDTO

import retrofit2.http.POST
import retrofit2.http.Body

import retrofit2.Call

interface RegisterAccountService {
    @POST("ux/mobile/v1/user")
    fun createAccount(@Body account: NewAccountDTO): Call<AccountRegisteredDTO>
}
