/*
 * Remote call that revokes a refresh token, reporting success as Unit or failure as Error.
 */
package app.signout

import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface SignOutDataSource {
    suspend fun revokeRefreshToken(refreshToken: String): Result2<Unit, Error>
}
