package app.auth.local

// ── Local Access Token Data Source ─────────────────

interface LocalAccessTokenDataSource {
    fun getTokenType(): String
    /**
     * Non-null here, though AccessTokenRepository exposes it as a nullable property.
     */
    fun getAccessToken(): String
}
