/*
 * Gates navigation on the account's signed-in status, which each call fetches afresh from the
 * resolver inside viewModelScope. Deep links are republished through deeplinks only for signed-in
 * statuses. Sign-in checks are mapped to a single NavigationEvent on navigationEvents for the
 * screen to observe.
 */
package app.bag.shipping

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.session.LoggedStatusResolver
import app.core.util.postOrSetValue
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import kotlinx.coroutines.launch

class AccountRoutingViewModel(
        private val signedInStatusUseCase: LoggedStatusResolver) : ViewModel() {

    sealed class NavigationEvent {
        object Dismiss : NavigationEvent()
        data class GoToSignIn(val flowId: String?) : NavigationEvent()
        object NoAction : NavigationEvent()
    }

    private val _navigationEvents = MutableLiveData<NavigationEvent>()
    private val _deeplinks = MutableLiveData<Uri>()
    val deeplinks: LiveData<Uri>
        get() = _deeplinks

    val navigationEvents: LiveData<NavigationEvent>
        get() = _navigationEvents

    fun routeDeeplink(deeplink: Uri) {
        viewModelScope.launch {
            // Both authenticated variants count as signed in; a deep link arriving under any other
            // status is dropped, with nothing emitted.
            val signedInStatuses = listOf(
                    AccountLoggedStatus.AuthenticatedStatus,
                    AccountLoggedStatus.RecognizedAuthenticatedStatus
            )
            val status = signedInStatusUseCase.fetchSignedInStatus()
            if (signedInStatuses.contains(status)) {
                _deeplinks.postOrSetValue(deeplink)
            }
        }
    }

    fun checkSignInStatus(flowId: String?) {
        viewModelScope.launch {
            // Anonymous yields NoAction and either guest status yields Dismiss. Every other
            // status, including the authenticated ones, yields GoToSignIn carrying flowId
            // unchanged, which may be null.
            _navigationEvents.value = when (signedInStatusUseCase.fetchSignedInStatus()) {
                AccountLoggedStatus.AnonymousStatus -> NavigationEvent.NoAction
                AccountLoggedStatus.GuestStatus, AccountLoggedStatus.RecognizedGuestStatus -> NavigationEvent.Dismiss
                else -> NavigationEvent.GoToSignIn(flowId)
            }
        }
    }
}
