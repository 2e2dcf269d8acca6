package com.valvirex.velmedex.presentation.home.wallet.rewards.redeem

import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import result.ApiError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success as Success2

/**
 * Holds only the latest successful wallet in the shared reference; errors leave it unchanged.
 */
class WalletValueCollector(private val objectRef: Ref.ObjectRef<Wallet>) : FlowCollector<Result2<Wallet, ApiError>> {
    override suspend fun emit(value: Result2<Wallet, ApiError>) {
        if (value is Success2) {
            objectRef.element = value.data
        }
    }
}
