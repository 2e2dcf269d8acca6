/*
 * Turns each remote wallet result into a domain wallet result for a downstream collector, using
 * the repository to persist and reload; a failure passes through with the same error.
 */
package app.wallet.data

import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class WalletResultCollector(
    private val downstream: FlowCollector<Result<Wallet, ApiError>>,
    private val repository: WalletRepository
) : FlowCollector<Result<WalletResponse, ApiError>> {

    override suspend fun emit(value: Result<WalletResponse, ApiError>) {
        when(value) {
            // Store the response, then emit the wallet as read back from local storage
            is Success -> {
                repository.saveWallet(value.value)
                // If the store yields null after saving, nothing is emitted for this success, so
                // downstream sees neither a value nor an error.
                repository.fetchWallet()?.let { downstream.emit(Success(it)) }
            }
            is Failure -> downstream.emit(value)
        }
    }
}
