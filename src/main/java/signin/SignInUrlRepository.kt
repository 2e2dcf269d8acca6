/*
 * Supplies the base URL and parameter values that SignInUrlBuilder joins into the sign-in URL.
 */
package signin

interface SignInUrlRepository {
    fun redirectUri(): String
    fun clientId(): String
    fun product(): String
    fun scope(): String
    val baseUrl: String
}
