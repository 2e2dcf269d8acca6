/*
 * Supplies the redirect URI returned by SignInConfigRepository.redirectUri().
 */
package app.signin.config

interface SignInRedirectUriSource {
    val redirectUri: String
}
