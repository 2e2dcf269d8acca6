/*
 * Declares Context-based setup plus getters for a nullable client id and secret.
 */
package app.authentication.sdk

import android.content.Context

interface ClientIdentity {
    fun initialize(context: Context)
    fun getClientId(): String?
    fun getClientSecret(): String?
}
