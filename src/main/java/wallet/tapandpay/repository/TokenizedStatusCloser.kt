/*
 * Serves as the awaitClose block for the tokenization check and cancels its producer scope when
 * that flow ends.
 */
package wallet.tapandpay.repository

import com.google.android.gms.common.api.ApiException

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope

internal class TokenizedStatusCloser(
    private val scope: ProducerScope<Pair<Boolean, ApiException?>>
) : () -> Unit {
    override fun invoke() {
        scope.cancel()
    }
}
