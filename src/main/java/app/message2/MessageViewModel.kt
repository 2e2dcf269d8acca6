/*
 * Exposes the stored access token as LiveData and forwards every error-handling member to a
 * private ErrorMessageHandlerImpl, so that handler's state belongs to this view model. Reading
 * getResult while no token is held launches a coroutine in viewModelScope that reads the
 * AccessTokenManager and publishes the token, or null when logged out. sendResult only records a
 * breadcrumb event.
 */
package app.message2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errorhandling.ErrorMessageHandler
import app.errorhandling.ErrorMessageHandlerImpl
import logging.Breadcrumbs
import barclays.events.ResultEvent
import messaging.CustomMessage
import barclays.session.AccessTokenManager
import com.valvirex.wallet.barclays.app.presentation.messageHandler.ErrorType
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import kotlinx.coroutines.launch

class MessageViewModel(
    private val localSessionTokenUseCase: AccessTokenManager,
) : ViewModel(), ErrorMessageHandler {
    private val messageHandler = ErrorMessageHandlerImpl()
    /**
     * Starts null, which getResult treats as not yet loaded; a logged-out result also stays null,
     * so each later getResult call fetches again.
     */
    private val resultData: MutableLiveData<String> = MutableLiveData(null)

    fun getResult(): LiveData<String> {
        // The LiveData is returned at once; observers see the token when the launched coroutine
        // sets it.
        if (resultData.value == null) {
            fetchSessionToken()
        }
        return resultData
    }

    fun sendResult(result: String, resultCode: Int, extras: Map<String, Any>) {
        // Only logs a ResultEvent breadcrumb; resultData is left unchanged.
        Breadcrumbs.log(ResultEvent(result, resultCode, extras))
    }

    private fun fetchSessionToken() {
        viewModelScope.launch {
            // Assigning value needs the main thread, which viewModelScope's main dispatcher
            // provides.
            if (localSessionTokenUseCase.isLoggedOut) {
                resultData.value = null
            } else {
                resultData.value = localSessionTokenUseCase.accessToken
            }
        }
    }

    override fun setCustomMessageHandler(messageCustomHandler: CustomMessage) {
        messageHandler.setCustomMessageHandler(messageCustomHandler)
    }
    override val message: LiveData<String> get() = messageHandler.message
    override val tokenExpiredState: LiveData<ErrorType> get() = messageHandler.tokenExpiredState
    override val loadingState: LiveData<Boolean> get() = messageHandler.loadingState
    override fun showMessage(message: String) = messageHandler.showMessage(message)
    override fun handleNetworkError(error: Error?) = messageHandler.handleNetworkError(error)
    override fun handleOtpError(error: Error?) = messageHandler.handleOtpError(error)
    override val errorType: LiveData<ErrorType> get() = messageHandler.errorType
    override val customMessageHandler: LiveData<CustomMessage> get() = messageHandler.customMessageHandler

}
