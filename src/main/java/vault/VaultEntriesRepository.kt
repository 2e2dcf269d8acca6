/*
 * Declares the vault call: indexed entry bodies go in, and a flow of vault ids tagged with those
 * indexes comes out.
 */
package vault

import com.valvirex.velmedex.domain.home.buy.checkout.payment.VaultEntryBody
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface VaultEntriesRepository {
    fun getVaultEntries(vaultEntryBodyList: List<VaultEntryBody>): Flow<Result2<List<VaultEntry>, ApiError>>
}
