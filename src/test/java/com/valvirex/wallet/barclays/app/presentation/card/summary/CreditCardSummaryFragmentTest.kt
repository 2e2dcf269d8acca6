/*
 * Drives the card module through to the card's summary against a StubServer started per class.
 * openSummary completes the partner sign-in by reading the redirect's Location and passing it to
 * SignInFragment.onUrl. It then fetches the card summaries and relaunches the module for account
 * A5001, returning once the first transaction row shows Corner Cafe. The first test checks the
 * button colours and the quick bar's four labels and walks each link, popping back to the summary
 * between them. The second only recreates the activity and waits for the row again.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.barclays.card.BarclaysCardRepository
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.profile.wallet.barclays.OpenBarclaysFlowModel
import com.valvirex.wallet.barclays.app.presentation.WebViewActivity
import com.valvirex.wallet.barclays.app.presentation.main.MainActivity
import com.valvirex.wallet.barclays.app.presentation.session.SignInFragment
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.backend.StubServer
import tracking.LauncherHolder
import wallet.barclays.launch.BarclaysFlowLauncher

/**
 * The card's summary: after the card partner's sign-in, the wallet's card peek caches the card;
 * the card module opened on it starts on its summary with the month's transactions, whose quick
 * bar and links open the partner's payment methods page, the card graph's payment history,
 * transactions by month and details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreditCardSummaryFragmentTest {

    companion object {
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun theCardOpensOnItsSummary() {
        val app = RuntimeEnvironment.getApplication()
        val activity = openSummary().get()
        // These are lambdas so each use finds the current nav host and child, since navigation
        // replaces the summary fragment.
        val navHost = { activity.supportFragmentManager.findFragmentById(R.id.barclaysNavHost) as NavHostFragment }
        val summary = { navHost().childFragmentManager.fragments.single().requireView() }
        // All transactions and Search read on the screen: their text is not the window's colour.
        val screen = (activity.window.decorView.background as ColorDrawable).color
        listOf(R.id.allTransactionsButton, R.id.searchTransactionsButton).forEach { assertNotEquals(screen, summary().findViewById<Button>(it).currentTextColor) }
        // The order matters: indexes 2, 0 and 3 are clicked below by position.
        assertEquals(
            listOf("Payment History", "Edit Payment Methods", "Add Payment Methods", "More Details"),
            quickBarOptions(summary()).map { it.text.toString() }
        )
        // Add Payment Methods: the card partner's page (POST v1/barclays/sso) in the module's web view.
        shadowOf(app).clearNextStartedActivities()
        quickBarOptions(summary())[2].performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("Add a bank account", shadowOf(app).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_TITLE))

        val nav = navHost().navController
        quickBarOptions(summary())[0].performClick()
        // Waits on the destination id, since the navigation completes on a later looper pass.
        waitFor { nav.currentDestination?.id == R.id.creditCardPaymentHistoryFragment }
        nav.popBackStack()
        // Waits until the popped summary is again the nav host's only child before its view is
        // used.
        waitFor { navHost().childFragmentManager.fragments.singleOrNull() is CreditCardSummaryFragment }
        summary().findViewById<Button>(R.id.allTransactionsButton).performClick()
        waitFor { nav.currentDestination?.id == R.id.transactionsListFragment }
        nav.popBackStack()
        waitFor { navHost().childFragmentManager.fragments.singleOrNull() is CreditCardSummaryFragment }
        quickBarOptions(summary())[3].performClick()
        waitFor { nav.currentDestination?.id == R.id.creditCardDetailsFragment }
        // The details destination must carry the account the module was launched with.
        assertEquals("A5001", nav.currentBackStackEntry?.arguments?.getString("accountId"))
    }

    @Test
    fun aRebuiltSummaryShowsTheMonthsTransactionsAgain() {
        val controller = openSummary()
        // Recreating rebuilds the activity and its fragments, so the row has to be bound again
        // from the kept or reloaded data.
        controller.recreate()
        waitFor { recentTransaction(controller.get()) == "Corner Cafe" }
    }

    /** The partner's sign-in (as CardSignInTest), the wallet's card peek, then the card module on the card's summary. */
    private fun openSummary(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        val launcher = BarclaysFlowLauncher().apply { bind(app, LauncherHolder.getInstance().launcher) }
        // With an empty first argument and no account, the module is expected to start on sign-in.
        launcher.launch(OpenBarclaysFlowModel("", false, BarclaysEnvironment.STAGE, "session-1", "shop-token", null, "GAP", "GAP"))
        val signIn = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val signInFragment = (signIn.supportFragmentManager.findFragmentById(R.id.barclaysNavHost) as NavHostFragment)
            .childFragmentManager.fragments.single() as SignInFragment
        // Redirects are not followed, so the response keeps the Location header the sign-in page
        // points the browser to; `!!` fails if it is missing.
        val location = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(signInFragment.viewModel.getSignInUrl.value!!).build()).execute().use { it.header("Location")!! }
        // onUrl must return true for that location, meaning the fragment handles it.
        assertTrue(signInFragment.onUrl(Uri.parse(location)))
        waitFor { signIn.isFinishing }
        // Blocks until the card summaries for this session are fetched, so the card is known
        // before the module is opened on it.
        runBlocking { BarclaysCardRepository().apply { setContext(app) }.getCardSummaries("session-1", "shop-token") }

        // A5001 in the first argument opens the module on that card's summary.
        launcher.launch(OpenBarclaysFlowModel("A5001", false, BarclaysEnvironment.STAGE, "session-1", "shop-token", null, "GAP", "GAP"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The month's transactions, the pending authorization first.
        waitFor { recentTransaction(controller.get()) == "Corner Cafe" }
        return controller
    }

    /**
     * Returns null, not an exception, while the nav host's child is not the summary or its view is
     * not created, so waitFor keeps polling. findViewById gives the first row.
     */
    private fun recentTransaction(activity: MainActivity) =
        ((activity.supportFragmentManager.findFragmentById(R.id.barclaysNavHost) as NavHostFragment).childFragmentManager.fragments.singleOrNull()
            as? CreditCardSummaryFragment)?.view?.findViewById<TextView>(R.id.transactionConcept)?.text?.toString()

    /** The quick bar's buttons, laid out wide enough for all of them (the test window is narrow). */
    private fun quickBarOptions(summary: View): List<Button> {
        // A RecyclerView attaches children only for items that fit once it is laid out, so it is
        // measured 4000 px wide and up to 400 px tall.
        val bar = summary.findViewById<RecyclerView>(R.id.quickBar)
        bar.measure(MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST))
        bar.layout(0, 0, 4000, bar.measuredHeight)
        // childCount counts attached children, not adapter items; the cast fails if an item view
        // is not a Button.
        return (0 until bar.childCount).map { bar.getChildAt(it) as Button }
    }

    /**
     * Same bounded poll as elsewhere: 10 s at 20 ms steps, a final idle, then an assert so a
     * timeout fails here.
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
