/*
 * Supplies the client ID returned by SignInConfigRepository.clientId().
 */
package app.signin.config

interface SignInClientIdSource {
    val clientId: String
}
