/*
 * Wraps a WalletRepository so that each exposed flow runs upstream on an injected dispatcher (IO
 * by default) and drops consecutive duplicate values. Suspend reads and writes switch to the same
 * dispatcher. The job field is shared by getWalletResult, cancel and isJobActive.
 */
package wallet.service

import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WalletManager(
    private val walletRepository: WalletRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Holds the collection launched by getWalletResult; cancel resets it.
     */
    private var job: Job? = null

    /**
     * Works when no job exists and always clears job, so the next getWalletResult can start.
     */
    fun cancel() {
        if (isJobActive()) {
            job?.cancel()
        }
        job = null
    }

    fun refreshFlow(): Flow<Unit> {
        return walletRepository.observeRefreshes()
            .flowOn(dispatcher)
            .distinctUntilChanged()
    }

    fun observeWallet(): Flow<Wallet?> {
        return walletRepository.observeWallet()
            .catch { emit(null) }
            .flowOn(dispatcher)
            .distinctUntilChanged()
    }

    private fun createWalletFlow(): Flow<Result<Wallet, ApiError>> {
        return walletRepository.observeWalletResult()
            .flowOn(dispatcher)
            .distinctUntilChanged()
    }

    suspend fun fetchWallet(): Wallet? =
        withContext(dispatcher) { walletRepository.fetchWallet() }

    // Returns null while a previous collection job is still active.
    suspend fun getWalletResult(): Result<Wallet, ApiError>? {
        return if (isJobActive()) null
        else {
            // withContext returns only after its launched child finishes, so result is the flow's
            // last emission, or null if there was none.
            var result: Result<Wallet, ApiError>? = null
            job = withContext(dispatcher) {
                launch { createWalletFlow().collect { result = it } }
            }
            result
        }
    }

    suspend fun saveWallet(response: WalletResponse) {
        withContext(dispatcher) {
            walletRepository.saveWallet(response)
        }
    }

    private fun isJobActive() = job != null && job?.isActive == true

    companion object {
    }
}
