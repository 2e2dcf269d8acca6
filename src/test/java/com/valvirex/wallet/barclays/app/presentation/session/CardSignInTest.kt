/*
 * Drives the card module end to end as the app's store card rows open it, with a stub server
 * answering every network call. The launcher's launch produces an intent, and Robolectric turns
 * that recorded intent into a running MainActivity. The test then finds the sign-in fragment and
 * checks the URL it loads. It asks the stub server for that URL itself and hands the returned
 * redirect to the fragment. Finally it idles the main looper until the activity finishes, and
 * requires an access token to be stored.
 */
package com.valvirex.wallet.barclays.app.presentation.session

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import app.barclays.locator.AppLocator
import app.barclays.storage.PreferencesStore
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.profile.wallet.barclays.OpenBarclaysFlowModel
import com.valvirex.wallet.barclays.app.presentation.main.MainActivity
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import com.valvirex.wallet.barclays.framework.locator.GetBarclaysServiceLocator
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubServer
import tracking.LauncherHolder
import wallet.barclays.launch.BarclaysFlowLauncher

/**
 * The card module opened as the Wallet tab's store card rows open it (BarclaysFlowLauncher with
 * the app's launcher): MainActivity registers the module's locator and shows the card partner's
 * sign-in; the partner's page redirects with a code, which is exchanged for the partner's tokens
 * (against the stand-in), and the module closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardSignInTest {

    companion object {
        /**
         * Lives in the companion, so one server is started for the whole class and shared by its
         * tests; its URL is published under the config's API_URL property so the app's config
         * points at it.
         */
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        /**
         * Runs once after every test in the class has finished, pairing with the single server
         * start in the companion.
         */
        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun theCardHolderSignsInOnThePartnersPage() {
        val app = RuntimeEnvironment.getApplication()
        val store = PreferencesStore(app)
        // Requires an empty store first, so the non-empty token checked at the end can only have
        // come from this sign-in.
        assertNull(store.getAccessToken())

        // launch() does not show anything by itself; it starts an activity, which Robolectric only
        // records until the next line builds it.
        BarclaysFlowLauncher().apply { bind(app, LauncherHolder.getInstance().launcher) }.launch(
            OpenBarclaysFlowModel("", false, BarclaysEnvironment.STAGE, "session-1", "shop-token", null, "GAP", "GAP")
        )
        // nextStartedActivity is the exact intent the launcher sent, so MainActivity sees the
        // launch model's extras; setup() carries it through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Checked right after creation: the activity must have replaced the app locator with the
        // module's own before any screen asks it for services.
        assertTrue(AppLocator.instance.getServiceLocator() is GetBarclaysServiceLocator)
        // Runs the work posted during setup, such as fragment transactions and posted values, so
        // the sign-in fragment exists and has loaded its URL.
        shadowOf(Looper.getMainLooper()).idle()

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.barclaysNavHost) as NavHostFragment
        // single() fails when the nav host holds no fragment or more than one, so sign-in must be
        // the only screen shown.
        val fragment = navHost.childFragmentManager.fragments.single() as SignInFragment
        // The `!!` fails the test if the view model has not produced a URL by the time the looper
        // went idle.
        val url = fragment.viewModel.getSignInUrl.value!!
        // Passing url as the message prints the actual URL on failure; the prefix pins the
        // authorize path, the STAGE environment from the launch model and a client_id parameter.
        assertTrue(url, url.startsWith(server.url() + "v1/barclays/oauth/authorize?environment=STAGE&client_id="))
        // The web view's last loaded URL must equal the view model's value exactly, so the
        // fragment loads what it exposes unchanged.
        assertEquals(url, shadowOf(fragment.requireView().findViewById<WebView>(R.id.signInWebView)).lastLoadedUrl)

        // The partner's page, as the web view follows it: it answers with the redirect carrying the code.
        val location = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(url).build()).execute().use { it.header("Location") ?: error("${it.code} ${it.body?.string()}") }
        // The Location was read from a client with redirects turned off, so it is the partner's
        // redirect itself; onUrl must return true for it to count as the callback.
        assertTrue(fragment.onUrl(Uri.parse(location)))

        // The code exchange is not finished by idling the looper alone, so the test polls with a
        // 10 s deadline; at 20 ms per sleep that is at most about 500 rounds.
        val until = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Fails when the loop ended on the deadline rather than because the module closed.
        assertTrue(activity.isFinishing)
        assertTrue(!store.getAccessToken().isNullOrEmpty())
    }
}
