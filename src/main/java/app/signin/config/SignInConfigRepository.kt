/*
 * Implements SignInUrlRepository by handing each value to one of five single-purpose sources. Each
 * value is read from its source on every call rather than stored, so a change in a source shows up
 * on the next read.
 */
package app.signin.config

import signin.SignInUrlRepository

class SignInConfigRepository(
    private val signInBaseUrlDataSource: SignInBaseUrlSource,
    private val signInScopesDataSource: SignInScopesSource,
    private val signInClientIdDataSource: SignInClientIdSource,
    private val signInRedirectUriDataSource: SignInRedirectUriSource,
    private val signInProductDataSource: SignInProductSource,
) : SignInUrlRepository {

    override fun redirectUri(): String = signInRedirectUriDataSource.redirectUri

    override fun clientId(): String = signInClientIdDataSource.clientId

    override fun product(): String = signInProductDataSource.product

    /**
     * Returns the scope values, not the scope names.
     */
    override fun scope(): String = signInScopesDataSource.scopeValues

    override val baseUrl: String
        get() = signInBaseUrlDataSource.baseUrl
}
