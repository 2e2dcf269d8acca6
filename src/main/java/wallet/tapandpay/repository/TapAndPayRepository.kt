/*
 * Wraps a Google Pay TapAndPay client so that its task callbacks become Kotlin flows, and starts
 * wallet creation and push tokenization from the activity held by the wrapper. The wallet status
 * and tokenization checks each register a completion listener inside a callbackFlow, send one
 * result and close the channel. A closer object then cancels the producer scope. Failures are
 * logged as provisioning breadcrumb events before the result is sent. The callbacks run on the
 * injected dispatcher, which is IO unless another is passed.
 */
package wallet.tapandpay.repository

import events.LoggableEvent

import com.valvirex.wallet.barclays.app.presentation.card.summary.details.TapAndPayWrapperClient
import com.valvirex.wallet.barclays.domain.newrelic.events.impl.CardProvisioningBreadcrumbEvent
import com.valvirex.wallet.barclays.domain.wallet.BarclaysWalletStatus
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest

import logging.EventLogger

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TapAndPayRepository(
    private val wrapper: TapAndPayWrapperClient,
    private val cardLastDigits: String,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * The client is read from the wrapper once, at construction, and every call below uses that
     * same instance.
     */
    private var tapAndPayClient: TapAndPayClient = wrapper.tapAndPayClient

    /**
     * Re-emits each status from the callback flow through WalletStatusCollector, which passes
     * values to this outer flow's collector unchanged.
     */
    fun observeWalletStatus(): Flow<BarclaysWalletStatus> = flow {
        createWalletStatusFlow()
            .collect(WalletStatusCollector(collector = this@flow))
    }

    // Emits a single status derived from the active wallet id lookup, then closes.
    private fun createWalletStatusFlow(): Flow<BarclaysWalletStatus> =
        callbackFlow<BarclaysWalletStatus> {
            tapAndPayClient.activeWalletId.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    trySend(BarclaysWalletStatus.READY)
                } else {
                    logFailure(
                        flow = "GPay SDK Eligibility",
                        method = "GoogleWalletUseCase > getActiveWalletId",
                        apiException = task.exception as ApiException
                    )
                    emitNotReady()
                }
                // Closing after the single send ends the flow; without it, awaitClose would keep
                // suspending and collection would never finish.
                close()
            }
            // awaitClose holds the producer open until close or cancellation, then runs the
            // closer, which cancels the producer scope.
            awaitClose(WalletStatusCloser(scope = this))
        }.flowOn(dispatcher).distinctUntilChanged()

    private fun ProducerScope<BarclaysWalletStatus>.emitNotReady() {
        trySend(BarclaysWalletStatus.NOT_READY)
    }

    /**
     * Does nothing when the activity reference has been cleared; the request code is passed
     * through to the client unchanged.
     */
    fun createWallet(requestCreateWallet: Int) {
        wrapper.activityRef.get()?.let {
            tapAndPayClient.createWallet(it, requestCreateWallet)
        }
    }

    /**
     * The pair's first value is the card network and its second is the token service provider. The
     * flow sends (result, null) on success or (false, exception) on failure.
     */
    fun checkIsTokenized(typeCard: Pair<Int, Int>): Flow<Pair<Boolean, ApiException?>> =
        callbackFlow<Pair<Boolean, ApiException?>> {
            tapAndPayClient.isTokenized(typeCard.toIsTokenizedRequest())
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        trySend(Pair(task.result, null))
                    } else {
                        val apiException = task.exception as ApiException
                        logFailure(
                            flow = "GPay SDK Provisioning",
                            method = "GoogleWalletUseCase > isTokenized",
                            apiException = apiException
                        )
                        // task.isSuccessful is false in this branch, so the pair sent is always
                        // (false, apiException).
                        trySend(Pair(task.isSuccessful, apiException))
                    }
                    close()
                }
            awaitClose(TokenizedStatusCloser(scope = this))
        }.flowOn(dispatcher).distinctUntilChanged()

    fun pushTokenize(
        pushTokenizeRequest: PushTokenizeRequest,
        requestCodePushTokenize: Int
    ) {
        wrapper.activityRef.get()?.also {
            tapAndPayClient.pushTokenize(
                it,
                pushTokenizeRequest,
                requestCodePushTokenize
            )
        }
    }

    /**
     * The callback receives no data, so callers must query the client again to learn what changed.
     */
    fun setDataChangedListener(callback: () -> Unit) {
        tapAndPayClient.registerDataChangedListener { callback.invoke() }
    }

    /**
     * For Pair(network, provider), the request uses first as the network, second as the token
     * service provider, and this repository's cardLastDigits as the identifier.
     */
    private fun Pair<Int, Int>.toIsTokenizedRequest(): IsTokenizedRequest {
        return IsTokenizedRequest.Builder()
            .setIdentifier(cardLastDigits)
            .setNetwork(first)
            .setTokenServiceProvider(second)
            .build()
    }

    /**
     * The reason reads "statusCode: message"; for example, status 15 with the message "timeout"
     * gives "15: timeout". The exception's cause is attached as the throwable.
     */
    private fun logFailure(flow: String, method: String, apiException: ApiException) {
        EventLogger.log(
            LoggableEvent(
                event = CardProvisioningBreadcrumbEvent(
                    flow = flow,
                    status = "Failure",
                    reason = "${apiException.statusCode}: ${apiException.message}",
                    method = method,
                    throwable = apiException.cause
                )
            )
        )
    }
}
