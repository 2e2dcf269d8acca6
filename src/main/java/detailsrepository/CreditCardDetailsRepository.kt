package detailsrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import uy.SamsungPay

/**
 * The card details screen's Samsung wallet state: whether the phone's Samsung Pay can take the
 * card (CreditCardDetailsViewModel asks the gateway for eligibility only when it can).
 */
class CreditCardDetailsRepository(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    enum class SamsungWalletState { READY, NOT_READY, NOT_SUPPORTED, SAMSUNG_ERROR }

    fun getSamsungWalletStatus(samsungPay: SamsungPay): Flow<SamsungWalletState> = flow {
        emit(
            when (samsungPay.getSamsungPayStatus()) {
                SamsungPay.Status.READY -> SamsungWalletState.READY
                SamsungPay.Status.NOT_READY -> SamsungWalletState.NOT_READY
                SamsungPay.Status.NOT_SUPPORTED -> SamsungWalletState.NOT_SUPPORTED
                SamsungPay.Status.ERROR -> SamsungWalletState.SAMSUNG_ERROR
            }
        )
    }.catch { emit(SamsungWalletState.SAMSUNG_ERROR) }.flowOn(dispatcher)
}
