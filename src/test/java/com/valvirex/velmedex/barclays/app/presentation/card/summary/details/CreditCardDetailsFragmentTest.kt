/*
 * Runs the card module end to end against a local stub server whose URL is written to the API_URL
 * system property before any test runs. Each flow is launched through the flow launcher;
 * Robolectric records the activity it starts, and the test builds MainActivity from that intent.
 * One test opens a card and uses its wallet and add-account buttons; the other signs in through
 * the partner page, opens the card, signs out, then checks the stored tokens are cleared and the
 * old token is refused. waitFor repeatedly idles the main looper, because the screens' results
 * arrive later.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.summary.details

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.barclays.storage.PreferencesStore
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.profile.wallet.barclays.OpenBarclaysFlowModel
import com.valvirex.wallet.barclays.app.presentation.WebViewActivity
import com.valvirex.wallet.barclays.app.presentation.main.MainActivity
import com.valvirex.wallet.barclays.app.presentation.session.SignInFragment
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Adding the card to a phone wallet: the card module opened on a card while the partner's
 * token is stored starts on the card's details; the stand-in approves the open card for Google
 * Wallet (no Samsung Pay on the device), and adding it provisions the card. Adding a bank account
 * opens the partner's page in the card module's web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreditCardDetailsFragmentTest {

    companion object {
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun theOpenCardIsAddedToGoogleWallet() {
        val app = RuntimeEnvironment.getApplication()
        PreferencesStore(app).setAccessToken("card-token")
        // launch shows nothing by itself here; it starts an activity, which Robolectric records
        // and nextStartedActivity below takes for building MainActivity.
        BarclaysFlowLauncher().apply { bind(app, LauncherHolder.getInstance().launcher) }.launch(
            OpenBarclaysFlowModel("A5001", false, BarclaysEnvironment.STAGE, "session-1", "shop-token", null, "GAP", "GAP")
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The nav host adds its first screen later, so the wait has to come before single()
        // demands exactly one child.
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.barclaysNavHost) as NavHostFragment).childFragmentManager.fragments.isNotEmpty() }
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.barclaysNavHost) as NavHostFragment
        val fragment = navHost.childFragmentManager.fragments.single() as CreditCardDetailsFragment
        val view = fragment.requireView()
        val google = view.findViewById<View>(R.id.cardDetailsAddToGoogleWalletButton)

        // The wallet button appears only after an asynchronous check completes, and the other
        // wallet button must still be hidden at that point.
        waitFor { google.visibility == View.VISIBLE }
        assertFalse(view.findViewById<View>(R.id.cardDetailsAddToSamsungWalletButton).visibility == View.VISIBLE)

        google.performClick()
        val activation = view.findViewById<TextView>(R.id.cardDetailsActivationText)
        waitFor { activation.visibility == View.VISIBLE }
        // The screen text doubles as the assertion message, so a failure shows what was displayed.
        assertTrue(activation.text.toString(), activation.text.startsWith("Card added to the wallet"))

        // Adding a bank account opens the card partner's page (POST v1/barclays/sso) in the module's web view.
        shadowOf(app).clearNextStartedActivities()
        // Earlier recorded intents were cleared, so the intent found below can only come from this
        // click.
        view.findViewById<View>(R.id.cardDetailsAddPaymentMethodButton).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals("Add a bank account", page.getStringExtra(WebViewActivity.EXTRA_TITLE))
        // Building the web view activity from that intent checks that it puts EXTRA_TITLE into its
        // toolbar title.
        val webView = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals("Add a bank account", webView.binding.toolbar.titleView.text.toString())
    }

    @Test
    fun signingOutRevokesThePartnersRefreshToken() {
        val app = RuntimeEnvironment.getApplication()
        val store = PreferencesStore(app)
        val launcher = BarclaysFlowLauncher().apply { bind(app, LauncherHolder.getInstance().launcher) }
        // The partner's sign-in (as CardSignInTest): its page redirects with a code, exchanged for the tokens.
        launcher.launch(OpenBarclaysFlowModel("", false, BarclaysEnvironment.STAGE, "session-1", "shop-token", null, "GAP", "GAP"))
        val signIn = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Idling lets the sign-in fragment attach and its view model load the sign-in URL read
        // below.
        shadowOf(Looper.getMainLooper()).idle()
        val signInFragment = (signIn.supportFragmentManager.findFragmentById(R.id.barclaysNavHost) as NavHostFragment)
            .childFragmentManager.fragments.single() as SignInFragment
        // Redirects are left unfollowed so that the page's redirect Location, carrying the code,
        // can be handed to onUrl.
        val client = OkHttpClient.Builder().followRedirects(false).build()
        val location = client.newCall(Request.Builder().url(signInFragment.viewModel.getSignInUrl.value!!).build()).execute().use { it.header("Location")!! }
        assertTrue(signInFragment.onUrl(Uri.parse(location)))
        waitFor { signIn.isFinishing }
        // The value from getIdToken is what the revoke call below replays as refreshToken.
        val refreshToken = store.getIdToken()!!

        launcher.launch(OpenBarclaysFlowModel("A5001", false, BarclaysEnvironment.STAGE, "session-1", "shop-token", null, "GAP", "GAP"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // singleOrNull keeps the wait from throwing while the nav host is still empty.
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.barclaysNavHost) as NavHostFragment).childFragmentManager.fragments.singleOrNull() is CreditCardDetailsFragment }
        val details = (activity.supportFragmentManager.findFragmentById(R.id.barclaysNavHost) as NavHostFragment).childFragmentManager.fragments.single()
        details.requireView().findViewById<View>(R.id.cardDetailsSignOutButton).performClick()
        // Sign-out finishes asynchronously; the id token is checked only once the access token is
        // gone.
        waitFor { store.getAccessToken() == null }
        assertNull(store.getIdToken())

        // The stand-in refuses the token a second time: the sign-out revoked it.
        val again = Request.Builder().url(server.url() + "v1/barclays/revoke-token")
            .post("""{"refreshToken":"$refreshToken"}""".toRequestBody("application/json".toMediaType())).build()
        assertEquals(400, client.newCall(again).execute().use { it.code })
    }

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 20 ms between checks so
     * other threads can post results; a last idle and assertTrue make a timeout fail the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }
}
