package session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.session.AccountSessionCoordinator
import app.account.session.LoggedStatusResolver
import app.authentication.sdk.UnauthenticatedAuthenticator
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.launch

/**
 * Session actions outside the sign-in screens: moves a signed-in shopper to the recognized state.
 */
class SessionViewModel(
    private val unauthenticatedAuthenticator: UnauthenticatedAuthenticator,
    private val accountUseCase: AccountSessionCoordinator,
    private val signedInStatusUseCase: LoggedStatusResolver
) : ViewModel() {

    /**
     * Gets a recognized token for the saved account's external customer id and saves the account
     * with the recognized form of its status. Without a saved account or id nothing is requested.
     */
    fun moveUserToRecognized() {
        viewModelScope.launch {
            val account = accountUseCase.fetchAccount() ?: return@launch
            val externalCustomerId = account.externalCustomerId ?: return@launch
            unauthenticatedAuthenticator.authenticateWithExternalId(externalCustomerId).collect { result ->
                if (result is Success) {
                    val idToken = result.value.second
                    accountUseCase.saveAccount(
                        account.copy(
                            userType = idToken.user_type ?: account.userType,
                            userEmail = idToken.email ?: account.userEmail,
                            userLoggedStatus = signedInStatusUseCase.getLoggedStatus()
                        )
                    )
                }
            }
        }
    }
}
