package payment

import com.valvirex.velmedex.data.home.buy.checkout.payment.model.VaultEntryResponse
import com.valvirex.velmedex.domain.home.buy.checkout.payment.VaultEntryBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Exchanges card numbers for vault tokens, so the number itself is never stored with the card. The body is
 * {"entries": [{index, value}]}.
 */
interface VaultApi {
    @POST("ux/mobile/v1/vault/entries")
    fun getVaultEntries(@Body body: Map<String, @JvmSuppressWildcards List<VaultEntryBody>>): Call<List<VaultEntryResponse>>
}
