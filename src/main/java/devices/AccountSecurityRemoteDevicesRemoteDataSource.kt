/*
 * Adapts the sessions API to the devices data source: each method builds the Retrofit Call and
 * hands it to BaseApiCaller.makeCall, which returns a Result of the body or an ApiError.
 */
package devices

import com.valvirex.velmedex.data.home.profile.account.devices.AccountSecurityRemoteDevicesDataSource
import com.valvirex.velmedex.domain.home.profile.account.devices.model.RemoteDevices
import com.valvirex.velmedex.domain.home.profile.account.devices.model.Revocation
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class AccountSecurityRemoteDevicesRemoteDataSource(
    private val api: AccountSecurityRemoteDevicesApi,
) : BaseApiCaller(), AccountSecurityRemoteDevicesDataSource {

    override fun getRemoteDevices(accountId: String): Result2<RemoteDevices, ApiError> =
        makeCall(api.getRemoteDevices(accountId))

    /**
     * The data source's singular revokeRemoteDevice calls the plural revokeRemoteDevices, the
     * DELETE on the account's whole sessions path.
     */
    override fun revokeRemoteDevice(accountId: String): Result2<Revocation, ApiError> =
        makeCall(api.revokeRemoteDevices(accountId))
}
