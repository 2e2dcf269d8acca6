package com.valvirex.velmedex.config

import analytics.dispatch.AnalyticsDispatcher
import android.content.Context
import app.analytics.storage.AnalyticsStorage
import app.tracking2.AttributionTracker
import com.attentive.androidsdk.AttentiveConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app-wide container, one per process, built on the application context. The base URL is a
 * setting: the system property [API_URL], else the same key in the [SETTINGS] preferences, else
 * the shop's host. The content service and sign-in live under it ("ams/", "as/").
 */
class VelmedexConfig private constructor(context: Context) {

    private val settings = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)

    val apiBaseUrl: String get() = System.getProperty(API_URL) ?: settings.getString(API_URL, null) ?: "https://www.shop.example/"
    val amsBaseUrl: String get() = apiBaseUrl + "ams/"
    val authBaseUrl: String get() = apiBaseUrl + "as/"

    val baseRetrofit: Retrofit by lazy {
        Retrofit.Builder().baseUrl(apiBaseUrl).addConverterFactory(GsonConverterFactory.create()).build()
    }
    val retrofit: Retrofit get() = baseRetrofit

    val eventBus: AnalyticsStorage by lazy { AnalyticsDispatcher() }
    val consentTracker: AttributionTracker by lazy { AttributionTracker(false) }
    lateinit var attentiveClient: AttentiveConfig

    /** Feature switches kept in the settings preferences; off unless set. */
    fun isMultiMatchEnabled(): Boolean = settings.getBoolean("multi_match_enabled", false)
    fun isBeltatoEnabled(): Boolean = settings.getBoolean("beltato_enabled", false)

    companion object {
        const val SETTINGS = "velmedex_settings"
        const val API_URL = "velmedex.api.url"

        @Volatile
        private var instance: VelmedexConfig? = null

        fun getInstance(context: Context): VelmedexConfig = instance ?: synchronized(this) {
            instance ?: VelmedexConfig(context.applicationContext).also { instance = it }
        }

        fun getOrCreate(context: Context): VelmedexConfig = getInstance(context)

        fun create(context: Context): VelmedexConfig = getInstance(context)
    }
}
