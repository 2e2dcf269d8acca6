/*
 * Retrofit endpoint that issues a GET for the value-center resource and returns a Call of
 * WalletResponse.
 */
package app.wallet4

import annotations.SkipRefresh
import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import retrofit2.Call
import retrofit2.http.GET

interface WalletService {
    @GET("ux/mobile/v2/user/value-center")
    @SkipRefresh
    fun getValueCenter(): Call<WalletResponse>
}
