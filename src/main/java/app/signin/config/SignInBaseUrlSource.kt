/*
 * Supplies the base URL that SignInConfigRepository exposes as its own.
 */
package app.signin.config

interface SignInBaseUrlSource {
    val baseUrl: String
}
