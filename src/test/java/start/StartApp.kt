package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.ViewModelProvider
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.session.profile.signin.SessionDependencies
import com.valvirex.velmedex.presentation.session.profile.signin.SignInViewModel
import com.valvirex.velmedex.presentation.splash.SplashViewModel
import com.valvirex.velmedex.presentation.welcome.WelcomeFlowActivity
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
import org.robolectric.shadows.ShadowSystemClock
import stubs.backend.StubServer
import java.io.File
import java.time.Duration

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
        // The images' fade-ins start at their first draw: draw once, then let them finish (Robolectric's clock stands
        // still while the looper runs pending work).
        activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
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
            // Robolectric's clock starts at boot, where the deep-link router would ignore a link (its 2 s throttle); a device has been up longer.
            if (SystemClock.elapsedRealtime() < 2_000) ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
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
         * Signs one of the stand-in's customers in (data.json gives them the password [PASSWORD]) through the app's own
         * sign-in, the view model of the password step (SignInNativeFragment): the identity client stores the tokens,
         * and the view model the account with its externalCustomerId. Returns the access token.
         */
        fun signIn(server: StubServer, email: String): String {
            val app = RuntimeEnvironment.getApplication()
            check(VelmedexConfig.getInstance(app).apiBaseUrl == server.url()) { "The app's API host is not ${server.url()}" }
            val viewModel = SessionDependencies.signInViewModel(app, emptyList())
            var outcome: SignInViewModel.SignInEvent? = null
            viewModel.events2.observeForever { outcome = it }
            viewModel.startSignIn(emailEntered = email)
            waitFor { viewModel.reauthCompleted.value == true }
            viewModel.signInWithCredentials(email, PASSWORD)
            waitFor { outcome != null }
            check(outcome == SignInViewModel.SignInEvent.SignInSuccess) { "Sign-in of $email: $outcome" }
            // As the app's API client reads it (VelmedexConfig keeps the first application of a test class).
            return VelmedexConfig.getInstance(app).localAccessTokenProvider.getClientSecret()!!
        }

        private const val PASSWORD = "Passw0rd!"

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
