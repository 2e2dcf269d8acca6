package com.valvirex.velmedex.barclays.app.presentation.card.summary.details

import android.app.Application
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
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Adding the card to a phone wallet (job 9): the card module opened on a card while the partner's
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
        BarclaysFlowLauncher().apply { bind(app, LauncherHolder.getInstance().launcher) }.launch(
            OpenBarclaysFlowModel("A5001", false, BarclaysEnvironment.STAGE, "session-1", "shop-token", null, "GAP", "GAP")
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.barclaysNavHost) as NavHostFragment).childFragmentManager.fragments.isNotEmpty() }
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.barclaysNavHost) as NavHostFragment
        val fragment = navHost.childFragmentManager.fragments.single() as CreditCardDetailsFragment
        val view = fragment.requireView()
        val google = view.findViewById<View>(R.id.cardDetailsAddToGoogleWalletButton)

        waitFor { google.visibility == View.VISIBLE }
        assertFalse(view.findViewById<View>(R.id.cardDetailsAddToSamsungWalletButton).visibility == View.VISIBLE)

        google.performClick()
        val activation = view.findViewById<TextView>(R.id.cardDetailsActivationText)
        waitFor { activation.visibility == View.VISIBLE }
        assertTrue(activation.text.toString(), activation.text.startsWith("Card added to the wallet"))

        // Adding a bank account opens the card partner's page (POST v1/barclays/sso) in the module's web view.
        shadowOf(app).clearNextStartedActivities()
        view.findViewById<View>(R.id.cardDetailsAddPaymentMethodButton).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals("Add a bank account", page.getStringExtra(WebViewActivity.EXTRA_TITLE))
        val webView = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals("Add a bank account", webView.binding.toolbar.titleView.text.toString())
    }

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
