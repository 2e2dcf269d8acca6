/*
 * Turns errors and messages into LiveData events for observers such as ErrorMessageBinder. Every
 * method posts with postValue, which can be called from any thread and delivers on the main
 * thread. If several values are posted before delivery, observers see only the last one. Network
 * errors are classified by throwable type and OTP errors by server error code.
 */
package app.errorhandling

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvirex.wallet.barclays.app.presentation.messageHandler.ErrorType
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.framework.session.token.BarclaysNetworkException
import messaging.CustomMessage

class ErrorMessageHandlerImpl : ErrorMessageHandler {

    override val loadingState = MutableLiveData<Boolean>()
    override val errorType = MutableLiveData<ErrorType>()
    /**
     * This is kept private and mutable so that outside code can post custom messages only through
     * setCustomMessageHandler.
     */
    private val customMessage = MutableLiveData<CustomMessage>()
    override val tokenExpiredState = MutableLiveData<ErrorType>()
    override val message = MutableLiveData<String>()

    override fun setCustomMessageHandler(messageCustomHandler: CustomMessage) {
        customMessage.postValue(messageCustomHandler)
    }

    override val customMessageHandler: LiveData<CustomMessage>
        get() = customMessage

    override fun showMessage(message: String) {
        this.message.postValue(message)
    }

    override fun handleNetworkError(error: Error?) {
        // A null error or an unrecognized throwable yields GENERIC. For example,
        // handleNetworkError(null) posts GENERIC.
        when (error?.throwable) {
            is BarclaysNetworkException.UnauthorizedException -> {
                errorType.postValue(ErrorType.UNAUTHORIZED)
            }
            is BarclaysNetworkException.TryAgainException -> {
                errorType.postValue(ErrorType.TRY_AGAIN)
            }
            is BarclaysNetworkException.GenericNetworkException -> {
                errorType.postValue(ErrorType.GENERIC)
            }
            is BarclaysNetworkException.RefreshTokenExpiredException -> {
                // Refresh-token expiry goes to tokenExpiredState instead of errorType, so
                // observers of errorType are not notified.
                tokenExpiredState.postValue(ErrorType.REFRESH_TOKEN_EXPIRED)
            }
            is BarclaysNetworkException.ExceedBalanceException -> {
                errorType.postValue(ErrorType.EXCEED_CURRENT_BALANCE)
            }
            else -> {
                errorType.postValue(ErrorType.GENERIC)
            }
        }
    }

    override fun handleOtpError(error: Error?) {
        // Only the one listed code maps to EXCEED_CURRENT_BALANCE. A null error or any other code
        // posts GENERIC.
        when (error?.serverErrorCode) {
            "OTPY_ERR_9021" -> {
                errorType.postValue(ErrorType.EXCEED_CURRENT_BALANCE)
            }
            else -> {
                errorType.postValue(ErrorType.GENERIC)
            }
        }
    }
}
