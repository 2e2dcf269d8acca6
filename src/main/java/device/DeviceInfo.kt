package device

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import android.os.Build
import java.net.URLEncoder

/** The device facts the offers SDK sends as request headers. */
object DeviceInfo {

    fun deviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /** The time format of the events' clientTimeStamp (UTC, milliseconds). */
    val roktDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /** An error's stack trace as the diagnostics send it. */
    fun stackTraceOf(throwable: Throwable): String = throwable.stackTraceToString()

    /** Header values must be plain ASCII, so other characters are percent-encoded. */
    fun encode(value: String): String = URLEncoder.encode(value, Charsets.UTF_8.name())
}
