/*
 * Reads the stored access token; a null or blank token counts as not valid.
 */
package token

import app.auth.local.AccessTokenRepository

class LocalAccessTokenUseCase(private val accessTokenRepository: AccessTokenRepository) {

    fun getAccessToken(): String? = accessTokenRepository.accessToken

    fun hasValidToken(): Boolean = !getAccessToken().isNullOrBlank()
}
