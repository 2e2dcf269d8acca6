/*
 * Routes error, custom-message and plain-message events from LiveData sources to whichever
 * ErrorMessageHandler is currently attached. It also keeps the retry action of the latest error so
 * retry() can rerun it. The handler is set and cleared from outside; while it is null, events are
 * dropped, but the retry action is still recorded.
 */
package app.errorhandling

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import messaging.CustomMessage

class ErrorDisplayController : ErrorHandlerHost {

    private var handler: ErrorMessageHandler? = null
    private var retryAction: (() -> Unit)? = null

    override fun setErrorHandler(handler: ErrorMessageHandler) {
        this.handler = handler
    }

    override fun clearHandler() {
        this.handler = null
        this.retryAction = null
    }

    override fun retry() {
        retryAction?.invoke()
    }

    fun observeErrorTriggers(
        errorTriggerViewModelList: List<ErrorTriggerSource>,
        lifecycleOwner: LifecycleOwner,
    ) {
        errorTriggerViewModelList.forEach { viewModel ->
            with(viewModel) {
                errorEvents.observe(lifecycleOwner, Observer {
                    handleError(it.error, it.retryAction)
                })
                customMessageEvents.observe(lifecycleOwner, Observer {
                    showCustomMessage(it.messageCustomHandler)
                })
                // A null message throws here, so sources must emit non-null strings.
                messageEvents.observe(lifecycleOwner, Observer { showMessage(it!!) })
            }
        }
    }

    /**
     * ServerError goes to handleOtpError and every other Error goes to handleNetworkError; the
     * retry action then replaces any earlier one.
     */
    private fun handleError(error: Error, retryAction: () -> Unit) {
        if (error is Error.ServerError) {
            handler?.handleOtpError(error)
        } else {
            handler?.handleNetworkError(error)
        }
        this.retryAction = retryAction
    }

    private fun showCustomMessage(messageCustom: CustomMessage) {
        this.handler?.setCustomMessageHandler(messageCustom)
    }

    private fun showMessage(it: String) {
        this.handler?.showMessage(it)
    }
}
