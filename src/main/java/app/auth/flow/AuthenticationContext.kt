/*
 * Bundles the auth state, optional public credential and flow name.
 */
package app.auth.flow

import app.auth.model.FlowName

public data class AuthenticationContext @JvmOverloads constructor(
    public val authState: AuthState,
    public val publicCredential: String? = null,
    public val flowName: FlowName
)
