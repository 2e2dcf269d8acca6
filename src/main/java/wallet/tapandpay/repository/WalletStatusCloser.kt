/*
 * Serves as the awaitClose block for the wallet status flow and cancels its producer scope when
 * that flow ends.
 */
package wallet.tapandpay.repository

import com.valvirex.wallet.barclays.domain.wallet.BarclaysWalletStatus

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope

internal class WalletStatusCloser(
    private val scope: ProducerScope<BarclaysWalletStatus>
) : () -> Unit {
    override fun invoke() {
        scope.cancel()
    }
}
