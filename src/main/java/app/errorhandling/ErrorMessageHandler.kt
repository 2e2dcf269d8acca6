/*
 * Contract for turning errors and messages into observable LiveData state. The handle and show
 * methods feed the values that UI code such as ErrorMessageBinder observes.
 */
package app.errorhandling

import androidx.lifecycle.LiveData
import com.valvirex.wallet.barclays.app.presentation.messageHandler.ErrorType
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import messaging.CustomMessage

interface ErrorMessageHandler {
    val loadingState: LiveData<Boolean>
    fun handleNetworkError(networkException: Error?)
    fun handleOtpError(networkException: Error?)
    fun showMessage(message: String)
    val errorType: LiveData<ErrorType>
    val message: LiveData<String>
    /**
     * Values passed here are emitted through customMessageHandler.
     */
    fun setCustomMessageHandler(messageCustomHandler: CustomMessage)
    val customMessageHandler: LiveData<CustomMessage>
    val tokenExpiredState: LiveData<ErrorType>//only related to wallet refresh token expiration
}
