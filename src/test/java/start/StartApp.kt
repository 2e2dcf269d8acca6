package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import account.data2.AccountMapper
import com.google.gson.JsonParser
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.splash.SplashViewModel
import com.valvirex.velmedex.presentation.welcome.WelcomeFlowActivity
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import session.store.SecurePreferences
import stubs.backend.StubServer
import java.io.File

/**
 * The start: the app's Application and launcher activity (or, with -Ddeeplink=<uri>, the activity
 * that takes the link) under Robolectric, against the stand-in backend on 127.0.0.1. Saves what
 * shows as a PNG at -Dscreenshot (default target/start.png).
 *
 *     mvn -B test -Dtest=StartApp [-Ddeeplink=gap://products/000123] [-Dscreenshot=/tmp/start.png]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val activity = launch(System.getProperty("deeplink"))
        screenshot(activity, File(System.getProperty("screenshot") ?: "target/start.png"))
    }

    companion object {
        private lateinit var server: StubServer

        // Before the Application starts, which reads the API base URL and the flags.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()

        /** Starts the activity that takes the link, or the launcher activity, and lets it settle. */
        fun launch(deepLink: String?): Activity {
            val context = RuntimeEnvironment.getApplication()
            val intent = if (deepLink == null) {
                context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(context.packageName)
            }
            val name = context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(name) as Class<Activity>
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            return if (activity is WelcomeFlowActivity) followLaunchRouting(activity) else activity
        }

        /** Waits for the launcher's routing and starts the activity it leads to, if it leaves the welcome. */
        private fun followLaunchRouting(activity: WelcomeFlowActivity): Activity {
            val splash = ViewModelProvider(activity)[SplashViewModel::class.java]
            waitFor { splash.getState().value != null || splash.errorEvents.value != null }
            val next = shadowOf(activity).nextStartedActivity ?: return activity
            @Suppress("UNCHECKED_CAST")
            val nextClass = Class.forName(next.component!!.className) as Class<Activity>
            return Robolectric.buildActivity(nextClass, next).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
        }

        /**
         * Signs one customer in on the stand-in's code flow (plain PKCE) and stores the tokens and the account where
         * the app reads them; returns the access token.
         */
        fun signIn(server: StubServer, email: String): String {
            val http = OkHttpClient()
            val authorize = "${server.url()}as/authorize?client_id=app&redirect_uri=gap%3A%2F%2Fcallback&response_type=code" +
                "&code_challenge=verifier&state=s&response_mode=pi.flow&login_hint=$email"
            val code = http.newCall(Request.Builder().url(authorize).build()).execute().use {
                JsonParser.parseString(it.body!!.string()).asJsonObject["authorizeResponse"].asJsonObject["code"].asString
            }
            val form = FormBody.Builder().add("grant_type", "authorization_code").add("code", code)
                .add("code_verifier", "verifier").add("client_id", "app").add("redirect_uri", "gap://callback").build()
            val token = http.newCall(Request.Builder().url("${server.url()}as/token.oauth2").post(form).build()).execute().use {
                JsonParser.parseString(it.body!!.string()).asJsonObject["access_token"].asString
            }
            val app = RuntimeEnvironment.getApplication()
            // With the expiry the stand-in gives (expires_in 1800), as the app's sign-in stores it: a token without one
            // counts as expired, and the session interceptor would renew it before the first call.
            SecurePreferences(app).apply { saveTokenType("Bearer"); saveAccessToken(token); saveExpiresIn(1800) }
            runBlocking {
                VelmedexDatabase.getDatabase(app).getProfileDao().saveAccount(AccountMapper().toEntity(
                    Account(userEmail = email, userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus)
                ))
            }
            return token
        }

        /** Merges [json] ({"flag": value, ...}) into the stand-in's flags; call it before the app first reads them. */
        fun setFlags(server: StubServer, json: String) {
            OkHttpClient().newCall(Request.Builder().url("${server.url()}stub/flags")
                .post(json.toRequestBody("application/json".toMediaType())).build()).execute().close()
        }

        /** Runs the main looper until [done] holds, for at most twenty seconds. */
        fun waitFor(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        fun screenshot(activity: Activity, file: File) {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.absoluteFile.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved ${activity.javaClass.simpleName} to ${file.absolutePath}")
        }
    }
}
