/*
 * Classifies the active network as Wi-Fi, mobile or unknown, and for mobile adds a label naming
 * the radio technology with a rough throughput range. getNetworkInfo checks the cached network
 * capabilities for the transport, and only for cellular does it read the data network type from
 * the telephony service. The context is held weakly, so once it has been collected every lookup
 * returns a null or zero result.
 */
package app.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

class NetworkInfoProvider(context: Context) {

    private val contextRef = WeakReference(context)
    /**
     * Filled on the first successful lookup and never refreshed, so later calls describe the
     * network that was active at that time; a null result is looked up again on the next call.
     */
    private var capabilities: NetworkCapabilities? = null

    private val mobileNetworkType: Int
        @SuppressLint("MissingPermission")
        get() {
            // Returns 0 when there is no context or the phone-state permission is missing; 0
            // matches none of the types listed in getNetworkInfo, so the label becomes Unknown.
            val context = contextRef.get() ?: return 0
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return 0
            }
            return telephonyManager?.dataNetworkType ?: TelephonyManager.NETWORK_TYPE_UNKNOWN
        }


    private val activeCapabilities: NetworkCapabilities?
        get() {
            val context = contextRef.get()
            if (context == null) return null
            if (capabilities == null) {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            }
            return capabilities
        }

    private val telephonyManager: TelephonyManager?
        get() {
            val context =  contextRef.get()
            return context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        }

    private fun hasCellularTransport(): Boolean {
        return activeCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
    }

    private fun hasWifiTransport(): Boolean {
        return activeCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    fun getNetworkInfo(): Pair<String, String> {
        // Wi-Fi is checked first, so a network that reports both Wi-Fi and cellular transport is
        // labelled Wifi.
        if (hasWifiTransport()) return Pair("Wifi", "Wifi")

        if (hasCellularTransport()) {
            // Any type not listed here, such as NETWORK_TYPE_NR, maps to Unknown, while the first
            // element stays Mobile.
            val connType = when (mobileNetworkType) {
                TelephonyManager.NETWORK_TYPE_1xRTT -> "1xRTT | 50-100 kbps"
                TelephonyManager.NETWORK_TYPE_CDMA -> "CDMA | 14-64 kbps"
                TelephonyManager.NETWORK_TYPE_EDGE -> "EDGE | 50-100 kbps"
                TelephonyManager.NETWORK_TYPE_EHRPD -> "EHRPD | 1-2 Mbps"
                TelephonyManager.NETWORK_TYPE_EVDO_0 -> "EVDO_0 | 400-1000 kbps"
                TelephonyManager.NETWORK_TYPE_EVDO_A -> "EVDO_A | 600-1400 kbps"
                TelephonyManager.NETWORK_TYPE_EVDO_B -> "EVDO_B | 5 Mbps"
                TelephonyManager.NETWORK_TYPE_IDEN -> "IDEN | 25 kbps"
                TelephonyManager.NETWORK_TYPE_GPRS -> "GPRS | 100 kbps"
                TelephonyManager.NETWORK_TYPE_HSDPA -> "HSDPA | 2-14 Mbps"
                TelephonyManager.NETWORK_TYPE_HSPA -> "HSPA | 700-1700 kbps"
                TelephonyManager.NETWORK_TYPE_HSPAP -> "HSPAP | 10-20 Mbps"
                TelephonyManager.NETWORK_TYPE_HSUPA -> "HSUPA | 1-23 Mbps"
                TelephonyManager.NETWORK_TYPE_LTE -> "LTE | 10+ Mbps"
                TelephonyManager.NETWORK_TYPE_UMTS -> "UMTS | 400-7000 kbps"
                else -> "Unknown"
            }
            return Pair("Mobile", connType)
        }

        return Pair("Unknown", "Unknown")
    }

}
