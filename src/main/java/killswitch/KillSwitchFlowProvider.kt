package killswitch

import com.valvirex.velmedex.domain.killswitch.model.AMSKillSwitch
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * The kill switch state as a flow of results.
 */
interface KillSwitchFlowProvider {
    fun killSwitchFlow(): Flow<Result2<AMSKillSwitch, ApiError>>
}
