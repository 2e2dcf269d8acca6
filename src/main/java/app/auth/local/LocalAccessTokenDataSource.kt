package app.auth.local

// ── Local Access Token Data Source ─────────────────

interface LocalAccessTokenDataSource {
    fun getTokenType(): String?
    fun getAccessToken(): String?
}
