/*
 * Wraps an upstream flow of remote wallet results; collecting it collects the upstream anew,
 * routing each value through a WalletResultCollector that pairs the caller's collector with the
 * repository.
 */
package app.wallet.data

import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

class WalletResultFlow(
    private val upstream: Flow<Result<WalletResponse, ApiError>>,
    private val repository: WalletRepository
) : Flow<Result<Wallet, ApiError>> {

    override suspend fun collect(collector: FlowCollector<Result<Wallet, ApiError>>) {
        upstream.collect(WalletResultCollector(collector, repository))
    }
}
