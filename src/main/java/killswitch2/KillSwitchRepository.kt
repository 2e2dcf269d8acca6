package killswitch2

import com.valvirex.velmedex.domain.killswitch.model.AMSKillSwitch
import killswitch.KillSwitchFlowProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Emits the kill switch state once, or, when [retry] is positive, keeps emitting it every [retry] seconds.
 */
class KillSwitchRepository(
    private val killSwitchDataSource: KillSwitchSource, private val retry: Int = 0
) : KillSwitchFlowProvider {
    override fun killSwitchFlow(): Flow<Result2<AMSKillSwitch, ApiError>> = flow {
        if (retry <= 0) {
            emit(killSwitchDataSource.killSwitch)
        } else {
            // Never completes; stops only when the collector cancels.
            while (true) {
                // The delay comes before every emit, so the first value also waits: retry 5 means
                // 5000 ms before each read.
                delay(retry * 1000L)
                emit(killSwitchDataSource.killSwitch)
            }
        }
    }
}
