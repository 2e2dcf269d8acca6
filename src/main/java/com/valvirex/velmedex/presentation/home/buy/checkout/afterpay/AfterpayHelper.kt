package com.valvirex.velmedex.presentation.home.buy.checkout.afterpay

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import java.lang.ref.WeakReference
import y8.a_2

/**
 * Opens the Afterpay checkout at the redirect URL the checkout service gave and hands its result
 * back: the result intent on success (it carries the order token) or on cancellation (it carries
 * the reason), an ErrorState when the checkout could not open or ended without a result. Holds the
 * activity weakly.
 */
class AfterpayHelper(
    activity: ComponentActivity,
    private val onSuccess: (Intent) -> Unit,
    private val onCancelled: (Intent) -> Unit,
    private val onError: (ErrorState) -> Unit
) {
    sealed class ErrorState

    class Error(val message: String) : ErrorState()

    private val activityRef = WeakReference(activity)

    private val checkoutLauncher = activity.activityResultRegistry.register(
        CHECKOUT_KEY,
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = result.data
        when {
            data == null -> onError(Error("Afterpay checkout ended without a result"))
            result.resultCode == Activity.RESULT_OK -> onSuccess(data)
            else -> onCancelled(data)
        }
    }

    fun openRedirect(url: String) {
        val activity = activityRef.get() ?: return onError(Error("No screen to open the Afterpay checkout from"))
        checkoutLauncher.launch(a_2.createCheckoutIntent(activity, url))
    }

    private companion object {
        const val CHECKOUT_KEY = "afterpay_checkout"
    }
}
