package app.signout

import com.valvirex.wallet.barclays.domain.utils.error.Error
import result.Result2

/**
 * Revokes a refresh token remotely; failures come back as an Error result.
 */
interface SignOutDataSource {
    suspend fun revokeRefreshToken(refreshToken: String): Result2<Unit, Error>
}
