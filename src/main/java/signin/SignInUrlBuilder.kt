/*
 * Builds the sign-in authorization URL from values supplied by a SignInUrlRepository, and passes
 * its redirect URI through unchanged.
 */
package signin

class SignInUrlBuilder(private val signInUrlRepository: SignInUrlRepository) {
    fun redirectUri(): String = signInUrlRepository.redirectUri()

    fun buildSignInUrl(): String {
        return signInUrlRepository.run {
            // The parameters start with &, so baseUrl is expected to already contain a query part.
            // The values are inserted as given, with no URL encoding.
            return "$baseUrl&client_id=${clientId()}" +
                    "&scope=${scope()}" +
                    "&grant_type=authorization_code" +
                    "&redirect_uri=${redirectUri()}" +
                    "&response_type=code" +
                    "&product=${product()}" +
                    "&app=MOBILE"
        }
    }
}
