/*
 * Reads and writes the session tokens, the customer id and the expiry through an
 * AccessTokensRepository. Each getter asks the repository again on every access, so nothing is
 * cached here.
 */
package barclays.session

class AccessTokenManager(private val accessTokensRepository: AccessTokensRepository) {

    val accessToken: String? get() =
        accessTokensRepository.getAccessToken()
    val refreshToken: String? get() =
        accessTokensRepository.getRefreshToken()
    val idToken: String? get() =
        accessTokensRepository.getIdToken()
    /**
     * True only when all three tokens are null or empty, so a single non-empty token is enough to
     * count as logged in.
     */
    val isLoggedOut: Boolean get() =
        accessToken.isNullOrEmpty() && idToken.isNullOrEmpty() && refreshToken.isNullOrEmpty()

    fun saveAccessToken(token: String) {
        accessTokensRepository.setAccessToken(token)
    }

    fun saveRefreshToken(token: String) {
        accessTokensRepository.setRefreshToken(token)
    }

    fun saveCustomerId(customerId: String) {
        accessTokensRepository.setCustomerId(customerId)
    }

    fun saveExpiresIn(expiresIn: String) {
        accessTokensRepository.setExpiresIn(expiresIn)
    }

    fun saveIdToken(token: String) {
        accessTokensRepository.setIdToken(token)
    }
}
