package app.config4

import android.content.Context
import app.core.Brand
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

    /** The reviews service's keys (configuration placeholders, like the other service keys). */
    fun getPowerReviewApiKey(): String = "YOUR_POWER_REVIEWS_API_KEY"

    fun getPowerReviewWriteApiKey(): String = "YOUR_POWER_REVIEWS_WRITE_API_KEY"

    fun getPowerReviewMerchantId(brand: Brand): String = "YOUR_${brand.name}_MERCHANT_ID"

    /** The photo gallery's (Pixlee's) key, a placeholder like the others. */
    val obrezaApiKey: String get() = "YOUR_OBREZA_API_KEY"

    companion object {
        const val ENVIRONMENT = "environment"
        const val PRODUCTION = "Production"
    }
}
