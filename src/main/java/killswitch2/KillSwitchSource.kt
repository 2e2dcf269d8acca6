/*
 * Exposes one kill switch result: either the switch model or an API error.
 */
package killswitch2

import com.valvirex.velmedex.domain.killswitch.model.AMSKillSwitch
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface KillSwitchSource {
    val killSwitch: Result2<AMSKillSwitch, ApiError>
}
