/*
 * Routes the exception handler's LiveData streams to UI in the given activity. Error types and
 * drop-down messages go to a DropDownMessageView found by id, strings go to a Snackbar, and
 * booleans go to an optional consumer. initialize must run first: it stores the activity, fragment
 * manager and view ids, registers fragment lifecycle callbacks, and subscribes each stream to the
 * given lifecycle owner. When that owner is destroyed, the inner observer unregisters the
 * callbacks and drops its references to the activity, fragment manager, handler and owner.
 */
package com.valvirex.wallet.barclays.app.presentation.messageHandler

import android.app.Activity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.valvirex.common.ui.extensions.withColor
import com.valvirex.common.ui.extensions.withMargin
import com.valvirex.wallet.barclays.app.presentation.common.custom.DropDownMessageView
import com.google.android.material.snackbar.Snackbar
import errorhandling.BarclaysNetworkExceptionHandler
import errorhandling.ErrorHandlerFragmentLifecycleCallbacks
import errorhandling.MessageHandler
import kotlin.properties.Delegates
import model.DropDownMessage
import resources.Dimens
import resources.DropDownMessageType
import resources.SnackbarColor
import resources.Strings

class MessageHandlerControllerImpl : MessageHandler {

    private var activity: Activity? = null

    private var fragmentManager: FragmentManager? = null
    /**
     * Delegates.notNull throws IllegalStateException if this is read before initialize assigns it.
     */
    private var dropDownMessageId: Int by Delegates.notNull()


    private var snackbarAnchorId: Int by Delegates.notNull()

    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Created in initialize and kept so the destroy hook can unregister the same instance; reading
     * it before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var errorHandlerFragmentLifecycleCallbacks: ErrorHandlerFragmentLifecycleCallbacks

    private var exceptionHandler: BarclaysNetworkExceptionHandler? = null


    override fun initialize(
        activity: Activity,
        fragmentManager: FragmentManager,
        dropDownMessageId: Int,
        snackbarAnchorId: Int,
        barclaysNetworkExceptionHandler: BarclaysNetworkExceptionHandler,
        lifecycleOwner: LifecycleOwner,
        booleanConsumer: ((Boolean) -> Unit)?
    ) {
        this.activity = activity
        this.fragmentManager = fragmentManager
        this.exceptionHandler = barclaysNetworkExceptionHandler
        this.lifecycleOwner = lifecycleOwner
        this.dropDownMessageId = dropDownMessageId
        this.snackbarAnchorId = snackbarAnchorId

        errorHandlerFragmentLifecycleCallbacks = ErrorHandlerFragmentLifecycleCallbacks(barclaysNetworkExceptionHandler)
        // The true argument registers the callbacks recursively, so child fragments are covered
        // too.
        this.fragmentManager?.registerFragmentLifecycleCallbacks(errorHandlerFragmentLifecycleCallbacks, true)

        barclaysNetworkExceptionHandler.errorTypeLiveData().observe(lifecycleOwner) {
            showErrorMessage(it)
        }

        barclaysNetworkExceptionHandler.dropDownMessageLiveData().observe(lifecycleOwner) {
            showDropDownMessage(it)
        }

        barclaysNetworkExceptionHandler.snackbarMessageLiveData().observe(lifecycleOwner) {
            showSnackbar(it)
        }
        // lifecycleObserver is declared below, but as a property initializer it runs in the
        // constructor, so it is already set when initialize is called.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        barclaysNetworkExceptionHandler.booleanLiveData().observe(lifecycleOwner) {
            booleanConsumer?.invoke(it)
        }
    }

    private val lifecycleObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // Has to run before fragmentManager is nulled on the next line; otherwise nothing
            // could unregister the callbacks.
            fragmentManager?.unregisterFragmentLifecycleCallbacks(errorHandlerFragmentLifecycleCallbacks)
            fragmentManager = null
            exceptionHandler = null

            lifecycleOwner?.lifecycle?.removeObserver(this)
            lifecycleOwner = null
            activity = null
        }

    }

    /**
     * Displays error message in [DropDownMessageView].
     * Target activity must have a [View] with specified id and be an instance of [DropDownMessageView]
     * @param errorType type of currently active error
     */
    private fun showErrorMessage(errorType: ErrorType) {

        // Any error type other than the three listed falls back to the unauthorized text.
        val messageId = when (errorType) {
            ErrorType.TRY_AGAIN -> Strings.tryAgain
            ErrorType.UNAUTHORIZED -> Strings.unauthorized
            ErrorType.EXCEED_CURRENT_BALANCE -> Strings.exceedCurrentBalance
            else -> Strings.unauthorized
        }

        activity?.run {
            val errorMessage = findViewById<DropDownMessageView>(dropDownMessageId)
            errorMessage.message = getString(messageId)
            errorMessage.style = DropDownMessageType.DEFAULT
        }
    }

    /**
     * Displays error message in [DropDownMessageView].
     * Target activity must have a [View] with specified id and be an instance of [DropDownMessageView]
     * @param dropDownMessage message to be displayed; nothing is shown when `null`
     */
    private fun showDropDownMessage(dropDownMessage: DropDownMessage?) {

        activity?.run {
            val errorMessage = findViewById<DropDownMessageView>(dropDownMessageId)
            // A null message leaves the view as it is; a message whose text is null is shown as an
            // empty string.
            if (dropDownMessage != null) {
                errorMessage.message = dropDownMessage.message.orEmpty()
                errorMessage.style = dropDownMessage.type
            }
        }
    }

    /**
     * Displays [Snackbar]
     * @param message message to be displayed
     */
    private fun showSnackbar(message: String) {

        activity?.let {
            // The activity must contain a CoordinatorLayout with snackbarAnchorId. That layout is
            // the Snackbar's parent; no anchor view is set.
            val parent = it.findViewById<CoordinatorLayout>(snackbarAnchorId)
            Snackbar.make(parent, message, Snackbar.LENGTH_SHORT)
                .withColor(SnackbarColor.DEFAULT)
                .withMargin(parent.resources.getDimension(Dimens.snackbarMargin))
                .show()
        }
    }

}
