package mapper

import com.valvirex.wallet.authentication.domain.token.model.TokenInformation
import com.valvirex.wallet.authentication.framework.token.model.TokenResponse

/**
 * Maps the token endpoint's answer to the domain token information handed to sign-in callers.
 */
class TokenInformationMapper {
    fun map(response: TokenResponse): TokenInformation = TokenInformation(
        accessToken = response.accessToken,
        refreshToken = response.refreshToken,
        tokenType = response.tokenType,
        idToken = response.idToken,
    )
}
