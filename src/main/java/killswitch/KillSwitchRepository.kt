/*
 * Reads kill-switch status through KillSwitchApi and exposes it as a Result through the
 * KillSwitchSource property; the brand, user agent and OS value are fixed at construction.
 */
package killswitch

import com.valvirex.velmedex.domain.killswitch.model.AMSKillSwitch
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import killswitch2.KillSwitchSource
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

class KillSwitchRepository(
    private val killSwitchService: KillSwitchApi,
    private val brandName: String,
    private val userAgent: String,
    private val amsAndroidOSParam: String
) : BaseApiCaller(), KillSwitchSource {

    /**
     * Every read builds a new header map and a new Call and passes them to the inherited makeCall,
     * so nothing is cached between reads.
     */
    override val killSwitch: Result<AMSKillSwitch, ApiError>
        get() {
            val headersMap = hashMapOf("user-agent" to userAgent)

            return makeCall(
                killSwitchService.fetchStatus(
                    brandName,
                    amsAndroidOSParam,
                    headersMap
                )
            )
        }
}
