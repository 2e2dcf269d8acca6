/*
 * Supplies scope strings, and SignInConfigRepository reads only scopeValues.
 */
package app.signin.config

interface SignInScopesSource {
    val scopeNames: String
    val scopeValues: String
}
