/*
 * Wraps the remote devices data source's two calls in cold flows. Each call runs only when its
 * flow is collected, and again on every new collection. Its Result, a success value or an
 * ApiError, is emitted as the flow's single value.
 */
package app.devices

import com.valvirex.velmedex.data.home.profile.account.devices.AccountSecurityRemoteDevicesDataSource
import com.valvirex.velmedex.domain.home.profile.account.devices.AccountSecurityRemoteDevicesRepository
import com.valvirex.velmedex.domain.home.profile.account.devices.model.RemoteDevices
import com.valvirex.velmedex.domain.home.profile.account.devices.model.Revocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Owns no state of its own, so one instance can serve any number of collectors.
 */
class AccountSecurityRemoteDevicesRepositoryImpl(
    private val remoteDataSource: AccountSecurityRemoteDevicesDataSource,
) : AccountSecurityRemoteDevicesRepository {

    override fun getRemoteDevices(accountId: String): Flow<Result2<RemoteDevices, ApiError>> =
        flow { emit(remoteDataSource.getRemoteDevices(accountId)) }

    override fun revokeRemoteDevice(accountId: String): Flow<Result2<Revocation, ApiError>> =
        flow { emit(remoteDataSource.revokeRemoteDevice(accountId)) }
}
