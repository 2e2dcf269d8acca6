/*
 * Forwards a nullable string to the activity's requestCredentialsForAuthentication, holding the
 * activity as receiver.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan

class CredentialsAuthFunction(private val receiver: TallaVanActivity) :
        (String?) -> Unit {
    override fun invoke(it: String?) {
        receiver.requestCredentialsForAuthentication(it)
    }
}
