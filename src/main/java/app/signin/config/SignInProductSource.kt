/*
 * Supplies the product string returned by SignInConfigRepository.product().
 */
package app.signin.config

interface SignInProductSource {
    val product: String
}
