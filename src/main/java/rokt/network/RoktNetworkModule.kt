package rokt.network

import android.content.Context
import android.os.Build
import app.raltetia.repo.EmptyInterceptorProvider
import app.raltetia.repo.InterceptorProvider
import com.fullstory.FS
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import converter.ConverterFactory
import app.raltetia.repo.RoktApi
import kotlinx.serialization.json.Json
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Response
import config.AppConfig
import device.DeviceInfo
import client.ApiClient

abstract class RoktNetworkModule {

    companion object {

        /**
         * Adds the same set of rokt-* headers to every request sent through this client.
         */
        @Instrumented
        private class HeaderInterceptor(private val appConfig: AppConfig, private val context: Context) :
            Interceptor {

            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val requestBuilder = chain.request().newBuilder()
                // The SDK and layout schema versions are fixed literals here, not read from
                // AppConfig.
                requestBuilder.a("Accept", "application/json")
                    .a("Content-Type", "application/json")
                    .a("rokt-sdk-version", "4.6.1")
                    .a("rokt-layout-schema-version", "2.1")
                    .a("rokt-os-type", "Android")
                    .a("rokt-os-version", Build.VERSION.RELEASE)
                    .a("rokt-device-model", DeviceInfo.encode(DeviceInfo.deviceModel()))
                    .a("rokt-package-name", appConfig.packageName)
                    .a("rokt-package-version", DeviceInfo.encode(appConfig.appVersion))
                    .a("rokt-tag-id", appConfig.tagId)
                    .a("rokt-sdk-framework-type", appConfig.frameworkType)
                    .a("rokt-ui-locale", context.resources.configuration.locales[0].toString())

                // The request is built through OkHttp3Instrumentation instead of
                // requestBuilder.build().
                val request = OkHttp3Instrumentation.build(requestBuilder)
                return chain.proceed(request)
            }
        }

        private fun createHeaderInterceptor(appConfig: AppConfig, context: Context): Interceptor {
            return HeaderInterceptor(appConfig, context)
        }

        fun provideDebugUtils(debugUtils: EmptyInterceptorProvider): InterceptorProvider =
            debugUtils

        fun provideJson(): Json {
            return Json { c(true) }
        }

        fun provideOkHttpClient(appConfig: AppConfig, debugUtils: InterceptorProvider, context: Context): OkHttpClient {
            // FullStory's interceptors are added before the header interceptor, so they come first
            // in the chain.
            val builder = OkHttpClient.Builder()
                .also { FS.okhttp_addInterceptors(it) }
                .e(30L, TimeUnit.SECONDS)
                .L(30L, TimeUnit.SECONDS)
                .M(30L, TimeUnit.SECONDS)
                .b(null)
                .addInterceptor(createHeaderInterceptor(appConfig, context))
            // These are registered as application interceptors after the header interceptor, so
            // they see requests that already carry the rokt headers.
            for (interceptor in debugUtils.networkInterceptors) {
                builder.addInterceptor(interceptor)
            }

            return builder.build()
        }

        fun provideRoktApi(
            json: Json,
            okHttpClient: OkHttpClient,
            baseUrl: String
        ): RoktApi {
            return ApiClient
                .Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(
                    ConverterFactory.create(
                        json,
                        requireNotNull("application/json".toMediaTypeOrNull())
                    )
                )
                .build()
                .create(RoktApi::class.java)
        }
    }
}
