/*
 * Drives the app against a local stub backend to check the account area's customer service and
 * feedback entries. Each UI test launches HomeActivity, navigates with its NavController, and
 * finds a row by the text it shows. It then clicks the row and reads the intent that the click
 * started. The helpers rows, texts and waitFor supply row lookup, text collection and polling, so
 * every lookup retries until the view exists. One test builds the feedback URL directly, without
 * any UI.
 */
package com.valvirex.velmedex.presentation.home.profile.account.customer

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.support.PhoneNumberProvider
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.profile.account.FeedbackUrlDataSourceImpl
import com.valvirex.velmedex.presentation.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Account -> Customer service lists the call row, the help links and the delete-account row; a row opens its page, the call row the dialer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h5000dp")
class CustomerServiceFragmentTest {

    /**
     * Port 0 lets the OS pick a free port, and the URL goes into the API_URL property before any
     * launch. JUnit creates a new instance for each test method, so each test gets its own server.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun customerServiceOpensFromAccountAndItsRowsAct() {
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.myAccountFragment)
        val title = home.getString(R.string.option_customer_service)
        // rows only returns items that currently have a view holder, so a row must be laid out
        // before it can be found. The 5000dp-tall screen in @Config leaves room for all of them.
        waitFor { rows(home, R.id.recycler_account_options).firstOrNull { v -> texts(v).any { it == title } } }.performClick()
        // takeIf yields null until the destination matches, so waitFor keeps polling and throws
        // after its deadline if navigation never happens.
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.customerServiceFragment } }

        val faq = waitFor { rows(home, R.id.recycler_customer_service).firstOrNull { v -> texts(v).any { it == home.getString(R.string.faq) } } }
        faq.performClick()
        // nextStartedActivity consumes the intent started by the click, so the later checks read
        // the intents of their own clicks.
        val page = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString!!.contains("customerService/info.do"))

        val call = waitFor { rows(home, R.id.recycler_customer_service).firstOrNull { v -> texts(v).any { it == home.getString(R.string.give_us_a_call) } } }
        call.performClick()
        val dial = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The expected number comes from the same provider and default brand, so the check follows
        // the brand's configured number instead of a fixed one.
        assertEquals("tel:" + PhoneNumberProvider().getPhoneNumber(BrandConfig.getDefault().getBrand()), dial.dataString)

        // The delete-account row (under the flag enableDeleteAccount) opens the brand's privacy requests form.
        val delete = waitFor { rows(home, R.id.recycler_customer_service).firstOrNull { v -> texts(v).any { it == home.getString(R.string.delete_account) } } }
        delete.performClick()
        val form = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, form.action)
        assertTrue(form.dataString!!.contains("privacyportal"))
    }

    /** Account -> Send feedback opens the brand's feedback form (FeedbackUrlDataSourceImpl) in the browser. */
    @Test
    fun sendFeedbackOpensTheFeedbackForm() {
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.myAccountFragment)
        val title = home.getString(R.string.option_send_feedback)
        waitFor { rows(home, R.id.recycler_account_options).firstOrNull { v -> texts(v).any { it == title } } }.performClick()

        val page = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // Passing dataString as the message shows the actual URL on failure. Both the form path
        // and a formId parameter must be present.
        assertTrue(page.dataString, page.dataString!!.contains("kampyle.com/direct/form.html") && page.dataString!!.contains("formId="))
    }

    /** The feedback form's address carries the form's host (FeedbackUrlDataSourceImpl). */
    @Test
    fun feedbackFormUrlNamesTheFormHost() {
        // Robolectric supplies a working android.net.Uri, so scheme, host and path can be split
        // here without a device.
        val url = Uri.parse(FeedbackUrlDataSourceImpl(Brand.GAP).getUrl())
        assertEquals("https", url.scheme)
        assertEquals("nebula-cdn.kampyle.com", url.host)
        assertEquals("/direct/form.html", url.path)
    }

    /**
     * Returns an empty list while the list is not in the hierarchy yet, so the callers'
     * firstOrNull gives null and waitFor tries again.
     */
    private fun rows(home: HomeActivity, listId: Int): List<View> {
        val list = home.findViewById<RecyclerView>(listId) ?: return emptyList()
        // Positions that are not laid out have no view holder and are dropped, so the result can
        // be shorter than itemCount.
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /**
     * Collects text depth-first from every TextView, Buttons included since they extend TextView.
     * A row holding a title and a subtitle yields two strings; any other leaf view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for up to 10 seconds and returns the first non-null result of find.
     */
    private fun <T> waitFor(find: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Idling the main looper runs posted UI work and observers before each check.
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            // The short sleep gives background work, such as requests to the stub server, time
            // between passes.
            Thread.sleep(20)
        }
        throw AssertionError("not found in time")
    }
}
