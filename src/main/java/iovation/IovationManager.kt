package iovation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Base64

/**
 * The device's fraud-check "blackbox" sent with account changes (e.g. an order's new shipping
 * address). The fraud-prevention SDK is not part of this build: the blackbox is the device
 * description it would collect (install id, model, OS level), Base64-encoded.
 */
class IovationManager(context: Context) {
    private val appContext = context.applicationContext

    @SuppressLint("HardwareIds")
    fun getBlackbox(): String? {
        val deviceId = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: return null
        val profile = "$deviceId;${Build.MANUFACTURER};${Build.MODEL};${Build.VERSION.SDK_INT}"
        return Base64.encodeToString(profile.toByteArray(), Base64.NO_WRAP)
    }
}
