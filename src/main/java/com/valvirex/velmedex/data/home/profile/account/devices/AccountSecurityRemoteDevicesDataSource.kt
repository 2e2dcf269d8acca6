/*
 * Lists and revokes an account's remote devices through plain calls, each returning a Result typed
 * on a domain model and ApiError.
 */
package com.valvirex.velmedex.data.home.profile.account.devices

import com.valvirex.velmedex.domain.home.profile.account.devices.model.RemoteDevices
import com.valvirex.velmedex.domain.home.profile.account.devices.model.Revocation
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface AccountSecurityRemoteDevicesDataSource {
    fun getRemoteDevices(accountId: String): Result2<RemoteDevices, ApiError>
    /**
     * The account id is its only argument; it takes no device id.
     */
    fun revokeRemoteDevice(accountId: String): Result2<Revocation, ApiError>
}
