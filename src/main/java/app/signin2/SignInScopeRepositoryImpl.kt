/*
 * Supplies two scope strings as text: the primary one comes from the AuthScopeProvider and the
 * secondary one from the ScopeProvider. Both are queried afresh on every call, with nothing
 * cached.
 */
package app.signin2

import lh.AuthScopeProvider
import lh.ScopeProvider
import textsource.TextSource

class SignInScopeRepositoryImpl(
    private val signInScopeNativeDataSource: ScopeProvider,
    private val signInScopeLegacyDataSource: AuthScopeProvider
) : TextSource {

    override fun getPrimaryText(): String {
        return signInScopeLegacyDataSource.getAuthScopes()
    }

    override fun getSecondaryText(): String {
        return signInScopeNativeDataSource.getScopes()
    }
}
