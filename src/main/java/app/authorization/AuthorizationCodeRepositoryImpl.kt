package app.authorization

import app.authentication.authorization.AuthorizationCodeRepository
import app.network.model.ApiError
import app.network.model.Failure
import app.network.model.Result2
import app.network.model.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AuthorizationCodeRepositoryImpl(
    private val authorizationCodeService: AuthorizationCodeService
) : AuthorizationCodeRepository {

    override suspend fun requestAuthorizationCode(
        state: String,
        scope: String,
        codeChallenge: String,
        codeChallengeMethod: String,
        clientId: String,
        responseType: String,
        redirectUri: String,
        headers: Map<String, String>,
    ): Flow<Result2<String, ApiError>> {
        return flow {
            val response = authorizationCodeService.requestAuthorization(
                state = state,
                scope = scope,
                codeChallenge = codeChallenge,
                codeChallengeMethod = codeChallengeMethod,
                clientId = clientId,
                responseType = responseType,
                redirectUri = redirectUri,
                headers = headers
            )

            val location = response.headers()["Location"]

            if (!location.isNullOrBlank()) {
                emit(Success(location))
            } else {
                emit(Failure(ApiError.GenericError()))
            }
        }
    }
}
