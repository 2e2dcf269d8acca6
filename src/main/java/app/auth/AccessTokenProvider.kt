package app.auth

/**
 * The locally stored access token and its type, read on each access.
 */
interface AccessTokenProvider {
    val accessToken: String?
    val tokenType: String?
}
