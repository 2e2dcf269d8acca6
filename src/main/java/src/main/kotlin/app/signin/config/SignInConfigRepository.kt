package app.signin.config

import signin.SignInUrlRepository

/**
 * Each getter reads its source on every access, so a changed source value shows up without
 * rebuilding this repository.
 */
class SignInConfigRepository(
    private val signInBaseUrlDataSource: SignInBaseUrlSource,
    private val signInScopesDataSource: SignInScopesSource,
    private val signInClientIdDataSource: SignInClientIdSource,
    private val signInRedirectUriDataSource: SignInRedirectUriSource,
    private val signInProductDataSource: SignInProductSource,
) : SignInUrlRepository {

    override val redirectUri: String
        get() = signInRedirectUriDataSource.redirectUri

    override val clientId: String
        get() = signInClientIdDataSource.clientId

    override val product: String
        get() = signInProductDataSource.product

    /**
     * scope is taken from scopeValues only.
     */
    override val scope: String
        get() = signInScopesDataSource.scopeValues

    override val baseUrl: String
        get() = signInBaseUrlDataSource.baseUrl
}
