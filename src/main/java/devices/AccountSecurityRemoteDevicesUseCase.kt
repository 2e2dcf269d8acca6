/*
 * Passes device-session reads and revocations straight to the repository, adding no logic; results
 * arrive as Flows of Result, with ApiError on failure.
 */
package devices

import com.valvirex.velmedex.domain.home.profile.account.devices.AccountSecurityRemoteDevicesRepository
import com.valvirex.velmedex.domain.home.profile.account.devices.model.RemoteDevices
import com.valvirex.velmedex.domain.home.profile.account.devices.model.Revocation
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * The repository hands back a Flow here, whereas the remote data source returns a single Result
 * per call.
 */
class AccountSecurityRemoteDevicesUseCase(
    private val repository: AccountSecurityRemoteDevicesRepository,
) {
    fun getRemoteDevices(accountId: String): Flow<Result2<RemoteDevices, ApiError>> =
        repository.getRemoteDevices(accountId)

    fun revokeRemoteDevice(accountId: String): Flow<Result2<Revocation, ApiError>> =
        repository.revokeRemoteDevice(accountId)
}
