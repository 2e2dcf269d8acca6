/*
 * Opens the Wallet tab, taps the first child of the loyalty info card, then searches the window's
 * view tree for a shown learn-more view and taps it. The activity that starts must carry the
 * benefits URL as its data. A server is created for each test instance and stopped after each
 * test.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership

import android.app.Application
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/**
 * The membership tab's "Learn more" on the benefits opens the benefits page that the content feed's
 * AMS key url_wallet_membership_benefits_learn_more names (saved when the Home feed loads).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MembershipLearnMoreTest {

    /**
     * A new server for each test instance; the API URL property is set before the test launches
     * the app.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun learnMoreOpensTheBenefitsPage() {
        StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.wallet_dest
        StartApp.waitFor { !home.findViewById<TextView>(R.id.tv_profile_name)?.text.isNullOrEmpty() }
        // Only the card's first child is tapped, so that child must handle the click itself.
        home.findViewById<ViewGroup>(R.id.loyalty_info_card).getChildAt(0).performClick()
        // Laid out tall enough for the benefits row (the test window is short).
        fun learnMore() = home.window.decorView.let { it.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(8000, MeasureSpec.EXACTLY)); it.layout(0, 0, 1080, 8000); find(it) }
        // learnMore measures and lays out the whole window at 1080 by 8000 on each call, so rows
        // below the short test window exist and count as shown before the search.
        StartApp.waitFor { learnMore() != null }

        learnMore()!!.performClick()
        // Peeking leaves the intent queued, so the assertion below can still take it.
        StartApp.waitFor { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals("https://www.valvirex.com/rewards/benefits", shadowOf(home).nextStartedActivity?.dataString)
    }

    /**
     * Depth-first search that returns the first view with the learn_more id that isShown, which
     * requires that view and all its ancestors to be visible; hidden copies are skipped.
     */
    private fun find(view: View): View? = when {
        view.id == R.id.learn_more && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
