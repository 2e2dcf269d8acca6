/*
 * Defines the wallet data source used by the manager. It offers three observable streams (the
 * wallet, the wallet as a Result with ApiError, and refresh signals) plus suspend calls that fetch
 * a wallet or persist a WalletResponse.
 */
package wallet.service

import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import kotlinx.coroutines.flow.Flow

interface WalletRepository {
    fun observeWallet(): Flow<Wallet?>
    fun observeWalletResult(): Flow<Result<Wallet, ApiError>>
    fun observeRefreshes(): Flow<Unit>
    suspend fun fetchWallet(): Wallet?
    suspend fun saveWallet(walletResponse: WalletResponse)
}
