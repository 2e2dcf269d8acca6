/*
 * Shows errors from an ErrorMessageHandler on screen: error types and custom messages go to a
 * drop-down view, and plain messages go to a snackbar. initMessageHandlerController must be called
 * first. It stores the activity and view ids, registers fragment lifecycle callbacks, and
 * subscribes to the handler's LiveData streams, tied to the given lifecycle owner. On that owner's
 * ON_DESTROY the callbacks are unregistered and the references are dropped. After that, every show
 * method does nothing, because activity is null.
 */
package app.errorhandling

import android.app.Activity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.valvirex.common.ui.view.DropDownMessageView
import com.valvirex.wallet.barclays.app.presentation.messageHandler.ErrorType
import com.google.android.material.snackbar.Snackbar
import messaging.CustomMessage
import kotlin.properties.Delegates
import ui.SnackbarUtils
import theme.ColorResources
import resourceids.DimenResources
import resourceids.SnackbarStyle
import resources.StringIds

class ErrorMessageBinder : ErrorHandlerController {

    private var fragmentManager: FragmentManager? = null
    private var exceptionHandler: ErrorMessageHandler? = null
    private lateinit var errorHandlerFragmentLifecycleCallbacks: ErrorHandlingLifecycleCallbacks
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Delegates.notNull throws IllegalStateException if this is read before it is set. The show
     * methods only read it inside activity?.let, and activity is non-null only after init has
     * assigned both ids.
     */
    private var dropDownMessageId: Int by Delegates.notNull()
    private var snackbarAnchorId: Int by Delegates.notNull()

    private var activity: Activity? = null

    private fun showDropDownError(errorType: ErrorType) {
        // Every value other than the three listed, including GENERIC, falls through to the
        // unauthorized text.
        val messageId = when (errorType) {
            ErrorType.TRY_AGAIN -> StringIds.tryAgainError
            ErrorType.UNAUTHORIZED -> StringIds.unauthorizedError
            ErrorType.EXCEED_CURRENT_BALANCE -> StringIds.exceedCurrentBalanceError
            else -> StringIds.unauthorizedError
        }
        activity?.let {
            // The activity layout must contain a DropDownMessageView with this id, or the calls on
            // drop have no view to act on.
            it.findViewById<DropDownMessageView>(dropDownMessageId)
                .also { drop ->
                    drop.setMessage(it.getString(messageId))
                    drop.setBackgroundColorResource(ColorResources.dropDownErrorBackground)
                }
        }
    }

    private fun showCustomDropDown(messageCustom: CustomMessage?) {
        activity?.let { activity ->
            activity.findViewById<DropDownMessageView>(dropDownMessageId).also { drop ->
                messageCustom?.apply {
                    drop.setMessage(this.message.orEmpty())
                    drop.setBackgroundColorResource(this.backgroundRes)
                }
            }
        }
    }

    private fun showSnackbarMessage(message: String) {
        // snackbarAnchorId must name a CoordinatorLayout in the activity's layout, because it is
        // cast to that type.
        activity?.let { activity ->
            val clRootLayout = activity.findViewById<CoordinatorLayout>(snackbarAnchorId)
            // The coordinator layout serves as the snackbar's parent; no anchor view is set.
            Snackbar.make(clRootLayout, message, Snackbar.LENGTH_SHORT).also {
                // The style is applied first and the dimension second, each call returning the
                // snackbar that the next call uses.
                SnackbarUtils.applyDimension(
                    SnackbarUtils.applyStyle(it, SnackbarStyle.snackbarDefault),
                    clRootLayout.resources.getDimension(DimenResources.snackbarDimension)
                ).setAnchorView(null).show()
            }
        }
    }

    override fun initMessageHandlerController(
        activity: Activity,
        fragmentManager: FragmentManager,
        dropDownMessageId: Int,
        snackbarAnchorId: Int,
        barclaysNetworkExceptionHandler: ErrorMessageHandler,
        lifecycleOwner: LifecycleOwner,
        handleUserByLoggedStatus: ((Boolean) -> Unit)?,
    ) {
        this.activity = activity
        this.fragmentManager = fragmentManager
        this.exceptionHandler = barclaysNetworkExceptionHandler
        this.lifecycleOwner = lifecycleOwner
        this.dropDownMessageId = dropDownMessageId
        this.snackbarAnchorId = snackbarAnchorId
        // The callbacks are kept in a field so that onDestroy can unregister the same instance.
        // The true argument also delivers events for fragments in nested child fragment managers.
        errorHandlerFragmentLifecycleCallbacks =
            ErrorHandlingLifecycleCallbacks(barclaysNetworkExceptionHandler)
        this.fragmentManager?.registerFragmentLifecycleCallbacks(errorHandlerFragmentLifecycleCallbacks, true)

        // These observers are bound to lifecycleOwner, so they stop receiving values once it is
        // destroyed without an explicit removeObserver.
        barclaysNetworkExceptionHandler.errorType.observe(lifecycleOwner) { errorType ->
            showDropDownError(errorType)
        }

        barclaysNetworkExceptionHandler.customMessageHandler.observe(
            lifecycleOwner
        ) { messageCustom ->
            showCustomDropDown(messageCustom)
        }

        barclaysNetworkExceptionHandler.message.observe(lifecycleOwner) { message ->
            showSnackbarMessage(message)
        }

        // lifecycleObserver is a property set up at construction, so it already exists here even
        // though it is declared below.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        barclaysNetworkExceptionHandler.loadingState.observe(lifecycleOwner) { }
    }

    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // This must run before fragmentManager is nulled, or the callbacks could no longer be
            // unregistered.
            fragmentManager?.unregisterFragmentLifecycleCallbacks(errorHandlerFragmentLifecycleCallbacks)
            fragmentManager = null
            exceptionHandler = null
            lifecycleOwner?.lifecycle?.removeObserver(this)
            lifecycleOwner = null
            activity = null
        }
    }
}
