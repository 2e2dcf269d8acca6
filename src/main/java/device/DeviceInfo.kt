package device

import android.os.Build
import java.net.URLEncoder

/** The device facts the offers SDK sends as request headers. */
object DeviceInfo {

    fun deviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /** Header values must be plain ASCII, so other characters are percent-encoded. */
    fun encode(value: String): String = URLEncoder.encode(value, Charsets.UTF_8.name())
}
