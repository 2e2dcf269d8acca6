/*
 * Supplies access and refresh scopes, read as primary and secondary text from a TextSource.
 */
package app.signin4

import textsource.TextSource

class SignInScopeProvider (private val signInScopeRepository: TextSource) {

    fun getAccessScope() =
        signInScopeRepository.getPrimaryText()

    fun getRefreshScope() =
        signInScopeRepository.getSecondaryText()
}
