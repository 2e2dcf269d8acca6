/*
 * Builds the networking stack for the Rokt service. provideJson supplies a lenient Json, and
 * provideOkHttpClient assembles a client that stamps identifying headers on each request.
 * provideRoktApi then combines both with a base URL into a Retrofit RoktApi, so the first two must
 * be built before it. All members sit on the companion of an abstract class, so they are called
 * without an instance.
 */
package rokt.network

import android.content.Context
import android.os.Build
import app.raltetia.repo.EmptyInterceptorProvider
import app.raltetia.repo.InterceptorProvider
import com.fullstory.FS
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import app.raltetia.repo.RoktApi
import kotlinx.serialization.json.Json
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Response
import config.AppConfig
import device.DeviceInfo
import retrofit2.Retrofit

abstract class RoktNetworkModule {

    companion object {

        /**
         * Copies each outgoing request and adds fixed JSON and schema headers, the OS release, the
         * encoded device model, package data from appConfig and the first configured UI locale.
         */
        @Instrumented
        private class HeaderInterceptor(private val appConfig: AppConfig, private val context: Context) :
            Interceptor {

            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val requestBuilder = chain.request().newBuilder()
                // addHeader appends instead of replacing, so a request that already carries one of
                // these names ends up with both values.
                requestBuilder.addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("rokt-sdk-version", "4.6.1")
                    .addHeader("rokt-layout-schema-version", "2.1")
                    .addHeader("rokt-os-type", "Android")
                    .addHeader("rokt-os-version", Build.VERSION.RELEASE)
                    .addHeader("rokt-device-model", DeviceInfo.encode(DeviceInfo.deviceModel()))
                    .addHeader("rokt-package-name", appConfig.packageName)
                    .addHeader("rokt-package-version", DeviceInfo.encode(appConfig.appVersion))
                    .addHeader("rokt-tag-id", appConfig.tagId)
                    .addHeader("rokt-sdk-framework-type", appConfig.frameworkType)
                    .addHeader("rokt-ui-locale", context.resources.configuration.locales[0].toString())

                // The request is built through the New Relic instrumentation helper, not
                // requestBuilder.build(), before being passed down the chain.
                val request = OkHttp3Instrumentation.build(requestBuilder)
                return chain.proceed(request)
            }
        }

        private fun createHeaderInterceptor(appConfig: AppConfig, context: Context): Interceptor {
            return HeaderInterceptor(appConfig, context)
        }

        internal fun provideDebugUtils(debugUtils: EmptyInterceptorProvider): InterceptorProvider =
            debugUtils

        fun provideJson(): Json {
            // Unknown keys in response JSON are skipped instead of failing decoding.
            return Json { ignoreUnknownKeys = true }
        }

        fun provideOkHttpClient(appConfig: AppConfig, debugUtils: InterceptorProvider, context: Context): OkHttpClient {
            // FullStory interceptors are registered first and the header interceptor second, since
            // application interceptors run in the order added. The client also has no response
            // cache and uses 30-second connect, read and write timeouts.
            val builder = OkHttpClient.Builder()
                .also { FS.okhttp_addInterceptors(it) }
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .cache(null)
                .addInterceptor(createHeaderInterceptor(appConfig, context))
            // Provider interceptors come after the header interceptor, so they see requests that
            // already carry the Rokt headers.
            for (interceptor in debugUtils.networkInterceptors) {
                builder.addInterceptor(interceptor)
            }

            return builder.build()
        }

        internal fun provideRoktApi(
            json: Json,
            okHttpClient: OkHttpClient,
            baseUrl: String
        ): RoktApi {
            // Retrofit requires baseUrl to be a valid HTTP URL whose path ends in '/'. The
            // converter encodes and decodes bodies with the given Json.
            return Retrofit
                .Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(
                    json.asConverterFactory(
                        requireNotNull("application/json".toMediaTypeOrNull())
                    )
                )
                .build()
                .create(RoktApi::class.java)
        }
    }
}
