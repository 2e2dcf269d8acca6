/*
 * Combines a local wallet store with a remote source: plain reads come from the store, while the
 * result flow fetches one remote result, saves a success through this repository and re-reads the
 * store. Every flow here is cold, so the remote call, local read or clear runs again on each
 * collection.
 */
package app.wallet.data

import app.account.wallet.WalletDataSource
import app.account.wallet.WalletStore
import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

class WalletRepository(
    private val localDataSource: WalletStore,
    private val remoteDataSource: WalletDataSource
) : wallet.service.WalletRepository {

    override suspend fun fetchWallet(): Wallet? {
        return localDataSource.loadWallet()
    }

    override fun observeWalletResult(): Flow<Result<Wallet, ApiError>> {
        // Successful remote responses are stored locally before being passed on
        return WalletResultFlow(flow { emit(remoteDataSource.getWalletFlow()) }, this)
    }

    override fun observeWallet(): Flow<Wallet?> {
        return flow { emit(localDataSource.loadWallet()) }
    }

    /**
     * Collecting this clears the stored wallet before emitting, so every collector triggers its
     * own clear.
     */
    override fun observeRefreshes(): Flow<Unit> {
        return flow {
            localDataSource.clearWallet()
            emit(Unit)
        }
    }

    // Replaces the stored wallet with the given response
    override suspend fun saveWallet(walletResponse: WalletResponse) {
        localDataSource.saveWallet(walletResponse)
    }
}
