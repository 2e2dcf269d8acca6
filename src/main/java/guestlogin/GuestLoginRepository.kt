package guestlogin

import com.valvirex.velmedex.barclays.domain.utils.result.Result
import kotlinx.coroutines.flow.Flow
import response.GuestLoginResponse
import result.ApiError

/** Signs a guest in for checkout with the e-mail they typed. */
interface GuestLoginRepository {
    fun loginGuestUser(email: String): Flow<Result<GuestLoginResponse, ApiError>>
}
