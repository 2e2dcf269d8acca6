/*
 * Reads and revokes an account's signed-in sessions on other devices; both calls take only the
 * account id and answer with a Flow of Result2 typed by the model and ApiError.
 */
package com.valvirex.velmedex.domain.home.profile.account.devices

import com.valvirex.velmedex.domain.home.profile.account.devices.model.RemoteDevices
import com.valvirex.velmedex.domain.home.profile.account.devices.model.Revocation
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface AccountSecurityRemoteDevicesRepository {
    fun getRemoteDevices(accountId: String): Flow<Result2<RemoteDevices, ApiError>>
    fun revokeRemoteDevice(accountId: String): Flow<Result2<Revocation, ApiError>>
}
