/*
 * Adapts VaultApi to VaultEntriesDataSource, handing the Retrofit call to makeCall so the result
 * is a Result2 of the vault responses or an ApiError.
 */
package payment

import com.valvirex.velmedex.data.home.buy.checkout.payment.VaultEntriesDataSource
import com.valvirex.velmedex.data.home.buy.checkout.payment.model.VaultEntryResponse
import com.valvirex.velmedex.domain.home.buy.checkout.payment.VaultEntryBody
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class VaultRemoteSource(private val vaultApi: VaultApi) : BaseApiCaller(), VaultEntriesDataSource {

    /**
     * The list is wrapped under the "entries" key, the body shape VaultApi sends.
     */
    override fun getVaultEntries(vaultEntryBodyList: List<VaultEntryBody>): Result2<List<VaultEntryResponse>, ApiError> =
        makeCall(vaultApi.getVaultEntries(mapOf("entries" to vaultEntryBodyList)))
}
