/*
 * Signs the user out by revoking the stored token remotely when one exists, then wiping local
 * token storage.
 */
package app.signout

import app.storage.AccessTokenPreference
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import usecase.SignOut

class SignOutUseCase(
    private val signOutDataSource: SignOutDataSource,
    private val accessTokenPreference: AccessTokenPreference
) : SignOut {

    // Local tokens are cleared whatever the outcome of the revoke call.
    override suspend fun signOut(): Result2<Unit, Error> {
        // The value from getIdToken is sent as the refresh token; null becomes empty, and an empty
        // value skips the remote call.
        val refreshToken = accessTokenPreference.getIdToken().orEmpty()
        if (refreshToken.isNotEmpty()) {
            // The revoke result is discarded, so signOut reports Success either way.
            signOutDataSource.revokeRefreshToken(refreshToken)
        }
        accessTokenPreference.clear()
        return Success(Unit)
    }
}
