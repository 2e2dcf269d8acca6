/*
 * Saves an access token and has BarclaysFlowLauncher start the card module. It builds the started
 * intent into MainActivity with Robolectric and waits for the nav host to show its first fragment.
 * It then opens the payment history for account "A9999" and waits until the drop-down message view
 * has text, which must equal the unauthorized error string. waitFor runs the main looper and
 * sleeps in a loop for at most ten seconds. It then checks the condition once more, so a timeout
 * fails the test instead of passing unnoticed.
 */
package app.errorhandling

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.barclays.storage.PreferencesStore
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.profile.wallet.barclays.OpenBarclaysFlowModel
import com.valvirex.wallet.barclays.app.presentation.card.payment.history.CreditCardPaymentHistoryFragment
import com.valvirex.wallet.barclays.app.presentation.main.MainActivity
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * The card module's error drop-down: MainActivity binds its message view model to the drop-down,
 * and the payment history of an account the stand-in does not know (404) shows the error there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMessageBinderTest {

    /**
     * One server serves every test in the class and is stopped once after them all.
     */
    companion object {
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun aFailedPaymentHistoryShowsTheDropDown() {
        val app = RuntimeEnvironment.getApplication()
        // The token is written to preferences before the module is launched.
        PreferencesStore(app).setAccessToken("card-token")
        // apply makes sure bind runs on the launcher before launch is called in the same
        // expression.
        BarclaysFlowLauncher().apply { bind(app, LauncherHolder.getInstance().launcher) }.launch(
            OpenBarclaysFlowModel("A5001", false, BarclaysEnvironment.STAGE, "session-1", "shop-token", null, "GAP", "GAP")
        )
        // nextStartedActivity is the intent the launch started, so MainActivity gets the extras
        // that launch put into it.
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.barclaysNavHost) as NavHostFragment
        // Navigation waits until the nav host has made its start fragment.
        waitFor { navHost.childFragmentManager.fragments.isNotEmpty() }

        // The account id here differs from the "A5001" given at launch.
        navHost.navController.navigate(R.id.creditCardPaymentHistoryFragment, bundleOf(CreditCardPaymentHistoryFragment.ARG_ACCOUNT_ID to "A9999"))
        val message = activity.findViewById<TextView>(R.id.dropdown_message_view)
        waitFor { message.text.isNotEmpty() }
        assertEquals(app.getString(R.string.part12f_error_unauthorized), message.text.toString())
    }

    /**
     * Each pass runs the pending main-looper work, then sleeps 20 ms so background threads can
     * move on. The deadline is ten seconds after entry.
     */
    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A last idle and assert: if the condition is still false at the deadline, assertTrue
        // fails.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }
}
