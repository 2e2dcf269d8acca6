/*
 * Forwards each wallet status straight to the wrapped collector, so the repository's outer flow
 * re-emits callback statuses without filtering or mapping.
 */
package wallet.tapandpay.repository

import com.valvirex.wallet.barclays.domain.wallet.BarclaysWalletStatus

import kotlinx.coroutines.flow.FlowCollector

internal class WalletStatusCollector(
    private val collector: FlowCollector<BarclaysWalletStatus>
) : FlowCollector<BarclaysWalletStatus> {
    private suspend fun emitStatus(value: BarclaysWalletStatus) = collector.emit(value)

    override suspend fun emit(value: BarclaysWalletStatus) {
        emitStatus(value)
    }
}
