/*
 * Implements AccessTokenProvider by reading the token and its type from the local data source on
 * every property access.
 */
package app.auth.local

import app.auth.AccessTokenProvider

// ── Access Token Provider ───────────────────────────

class AccessTokenRepository(
    private val localAccessTokenDataSource: LocalAccessTokenDataSource,
) : AccessTokenProvider {
    override val accessToken: String? get() = localAccessTokenDataSource.getAccessToken()
    override val tokenType: String? get() = localAccessTokenDataSource.getTokenType()
}
