/*
 * Lets a screen connect its activity, fragment manager, drop-down and snackbar view ids and an
 * ErrorMessageHandler so that errors show on screen for the given lifecycle.
 */
package app.errorhandling

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

interface ErrorHandlerController {
    fun initMessageHandlerController(
        activity: Activity,
        fragmentManager: FragmentManager,
        dropDownMessageId: Int,
        snackbarAnchorId: Int,
        barclaysNetworkExceptionHandler: ErrorMessageHandler,
        lifecycleOwner: LifecycleOwner,
        handleUserByLoggedStatus: ((isLogged: Boolean) -> Unit)? = null
    )
}
