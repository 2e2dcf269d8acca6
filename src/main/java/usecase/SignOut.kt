package usecase

import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Signs the card session out: revokes the stored token and clears it locally.
 */
interface SignOut {
    suspend fun signOut(): Result2<Unit, Error>
}
