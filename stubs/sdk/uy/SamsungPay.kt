package uy

import android.content.Context
import android.content.Intent

/**
 * Stand-in for the Samsung Pay SDK partner handle (the phone wallet's service can't be had here).
 * It reports the wallet's status the way the SDK's status listener does, and opens the Samsung
 * Pay app when it is installed. Without the app, the status is NOT_SUPPORTED.
 */
class SamsungPay(private val context: Context) {

    enum class Status { READY, NOT_READY, NOT_SUPPORTED, ERROR }

    fun getSamsungPayStatus(): Status =
        if (launchIntent() != null) Status.READY else Status.NOT_SUPPORTED

    fun launchSamsungPay() {
        launchIntent()?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    private fun launchIntent(): Intent? =
        context.packageManager.getLaunchIntentForPackage(SAMSUNG_PAY_PACKAGE)

    private companion object {
        const val SAMSUNG_PAY_PACKAGE = "com.samsung.android.spay"
    }
}
