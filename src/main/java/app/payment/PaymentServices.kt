/*
 * A view model that hands out authentication components by forwarding each call straight to
 * ServiceLocator2, keeping no state of its own. Each getter returns whatever the locator returns
 * on that call, so whether an instance is shared or freshly built is decided by ServiceLocator2,
 * not here.
 */
package app.payment

import app.authentication.sdk.AuthenticationClient
import app.authentication.sdk.AuthenticationInitializer
import app.authentication.sdk.ClientIdentity
import app.authentication.sdk.SessionManager
import app.authentication.sdk.SessionRefresher
import app.authentication.sdk.UnauthenticatedAuthenticator
import app.di.ServiceLocator2
import app.presentation.base.BaseViewModel

class PaymentServices : BaseViewModel() {

	fun authenticationInitializer(): AuthenticationInitializer = ServiceLocator2.authenticationInitializer()

	fun authenticationClient(): AuthenticationClient = ServiceLocator2.authenticationClient()

	fun clientIdentity(): ClientIdentity = ServiceLocator2.clientIdentity()

	fun sessionRefresher(): SessionRefresher = ServiceLocator2.sessionRefresher()

	fun sessionManager(): SessionManager = ServiceLocator2.sessionManager()

	fun unauthenticatedAuthenticator(): UnauthenticatedAuthenticator = ServiceLocator2.unauthenticatedAuthenticator()
}
