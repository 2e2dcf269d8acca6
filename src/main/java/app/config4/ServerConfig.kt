package app.config4

import android.content.Context
import com.valvirex.velmedex.config.VelmedexConfig

/**
 * The server environment the app runs against, by name ("Production", "Stage", ...), kept in the
 * app's settings under "environment"; a build without the setting is a production build.
 */
class ServerConfig(context: Context) {

    private val settings = context.getSharedPreferences(VelmedexConfig.SETTINGS, Context.MODE_PRIVATE)

    val environment: String
        get() = settings.getString(ENVIRONMENT, null) ?: PRODUCTION

    /** The "os" the content service's kill switch is asked about: this device's Android release. */
    val amsAndroidOsParam: String
        get() = android.os.Build.VERSION.RELEASE ?: ""

    companion object {
        const val ENVIRONMENT = "environment"
        const val PRODUCTION = "Production"
    }
}
