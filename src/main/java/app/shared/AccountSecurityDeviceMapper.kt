/*
 * Turns the sessions of a RemoteDevices result into AccountSecurityDevice items, one per session,
 * in the same order. For each session the device name is derived first from the session type and
 * user agent, and that name then picks the icon. The type alone picks the label, and the last
 * activity timestamp becomes either "Today" or a formatted date. Localized strings are read
 * through a weakly held Context by the getStringOrEmpty helpers.
 */
package app.shared

import android.content.Context
import app.core.util.LocaleProvider
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import com.valvirex.velmedex.domain.home.profile.account.devices.model.RemoteDevices
import com.valvirex.velmedex.presentation.home.profile.account.security.model.AccountSecurityDevice
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class AccountSecurityDeviceMapper(context: Context) {
    /**
     * A weak reference, so this mapper does not by itself keep the Context reachable.
     */
    private val contextRef = WeakReference(context)

    fun toSecurityDevices(remoteDevices: RemoteDevices): List<AccountSecurityDevice> =
        remoteDevices.sessions.map { session ->
            val nameDevice = resolveDeviceName(session.type, session.userAgent)

            AccountSecurityDevice(
                deviceIconRes(nameDevice),
                resolveDeviceTypeLabel(session.type),
                nameDevice,
                contextRef.getFormattedStringOrEmpty(
                    R.string.text_security_last_active,
                    formatLastActive(session.lastActivityTime),
                )
            )
        }

    /**
     * Only the two exact OS constants get the mobile icon, so a web session whose agent contains
     * Android or iPhone also resolves to one of them and shows the mobile icon.
     */
    private fun deviceIconRes(nameDevice: String): Int =
        if (nameDevice == OS_ANDROID || nameDevice == OS_IOS)
            R.drawable.ic_account_security_mobile_device
        else
            R.drawable.ic_account_security_desktop_device

    private fun formatLastActive(lastActivityTime: String): String {
        val now      = LocalDateTime.now()
        // The pattern matches the trailing Z as a literal, so no zone shift is applied before the
        // date is compared with the device clock; input that does not match the pattern makes
        // parse throw DateTimeParseException.
        val dateTime = LocalDateTime.parse(lastActivityTime, DateTimeFormatter.ofPattern(ISO_DATETIME_PATTERN))

        return if (dateTime.toLocalDate() == now.toLocalDate()) {
            LAST_ACTIVE_TODAY
        } else {
            dateTime.format(DateTimeFormatter.ofPattern(DATE_DISPLAY_PATTERN, LocaleProvider.getLocale()))
        }
    }

    /**
     * Receives session.type; DEVICE_ID_MOBILE and DEVICE_TYPE_MOBILE are both "mobile", so one
     * type value drives both the name parsing and the label.
     */
    private fun resolveDeviceName(id: String, userAgent: String): String =
        if (id == DEVICE_ID_MOBILE) mobileOsName(userAgent)
        else desktopOsName(userAgent)

    private fun resolveDeviceTypeLabel(type: String): String =
        if (type == DEVICE_TYPE_MOBILE)
            contextRef.getStringOrEmpty(R.string.text_security_mobile_app)
        else
            contextRef.getStringOrEmpty(R.string.text_security_web_browse)

    /**
     * Any mobile agent lacking iPhone or iOS, unknown agents included, is reported as Android.
     */
    private fun mobileOsName(userAgent: String): String = when {
        userAgent.contains(UA_IPHONE) || userAgent.contains(UA_IOS) -> OS_IOS
        else -> OS_ANDROID
    }

    /**
     * The checks are case-sensitive and run in order, so an agent containing both Android and
     * Linux yields the Android name.
     */
    private fun desktopOsName(userAgent: String): String = when {
        userAgent.contains(UA_ANDROID)   -> OS_ANDROID
        userAgent.contains(UA_IPHONE) || userAgent.contains(UA_IOS) -> OS_IOS
        userAgent.contains(UA_MACINTOSH) -> contextRef.getStringOrEmpty(R.string.text_security_mac_device)
        userAgent.contains(UA_WINDOWS)   -> contextRef.getStringOrEmpty(R.string.text_security_windows_device)
        userAgent.contains(UA_LINUX)     -> contextRef.getStringOrEmpty(R.string.text_security_linux_device)
        else                             -> contextRef.getStringOrEmpty(R.string.text_security_unknown_device)
    }

    companion object {
        private const val DEVICE_ID_MOBILE   = "mobile"
        private const val DEVICE_TYPE_MOBILE = "mobile"
        private const val OS_ANDROID         = "Android Device"
        private const val OS_IOS             = "iOS Device"
        private const val UA_ANDROID         = "Android"
        private const val UA_IPHONE          = "iPhone"
        private const val UA_IOS             = "iOS"
        private const val UA_MACINTOSH       = "Macintosh"
        private const val UA_WINDOWS         = "Windows"
        private const val UA_LINUX           = "Linux"

        private const val ISO_DATETIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        private const val DATE_DISPLAY_PATTERN = "MMM d, yyyy 'at' h:mma"

        private const val LAST_ACTIVE_TODAY = "Today"
    }
}
