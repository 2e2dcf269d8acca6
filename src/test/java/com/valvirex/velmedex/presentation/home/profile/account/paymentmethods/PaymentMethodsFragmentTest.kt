/*
 * Signs a shopper in and saves one card ending 4242 on the stub server through the payment methods
 * endpoint. The test opens the account screen, taps the Payment methods option, finds the card's
 * row by text and taps its remove control. It waits for the empty-state view to show, then fetches
 * the server's list and expects it to be empty, so both the UI and the server's list are checked.
 * Each test instance starts its own StubServer, and @After stops it.
 */
package com.valvirex.velmedex.presentation.home.profile.account.paymentmethods

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.presentation.home.HomeActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

/** Account -> Payment methods lists the saved card (ux/mobile/v1/user/payment-methods); Remove deletes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h5000dp")
class PaymentMethodsFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aSavedCardIsListedAndRemoved() {
        val token = StartApp.signIn(server, "pat.lee@example.com")
        // The JSON body is what the stub server stores as the card, and its lastFour value is what
        // the list row is later matched on.
        val card = """{"id":"PM1","paymentObject":{"cardType":"VISA","lastFour":"4242","billingAddress":{"address1":"100 Main St","city":"San Francisco","state":"CA","zip":"94105"}}}"""
        // The card is posted with the Bearer token from signIn before launch, so the list already
        // has it when the screen loads.
        OkHttpClient().newCall(Request.Builder().url("${server.url()}ux/mobile/v1/user/payment-methods")
            .header("Authorization", "Bearer $token").post(card.toRequestBody("application/json".toMediaType())).build())
            .execute().use { assertTrue(it.isSuccessful) }

        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.myAccountFragment)
        val title = home.getString(R.string.option_payment_methods)
        // The option row is the first bound row with a descendant text exactly equal to the
        // Payment methods title.
        val option = waitFor { rows(home, R.id.recycler_account_options).firstOrNull { v -> texts(v).any { it == title } } }
        option.performClick()
        // The test waits until the click's navigation has reached the payment methods destination.
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.payment_methods_dest } }

        // The row is matched on text containing "4242", so the row may show other text around the
        // last four digits.
        val row = waitFor { rows(home, R.id.payment_methods_list).firstOrNull { v -> texts(v).any { it.contains("4242") } } }
        row.findViewById<View>(R.id.textview_remove_card).performClick()
        // takeIf returns null while the empty view is hidden, so waitFor keeps polling until
        // removal has emptied the list.
        waitFor { home.findViewById<View>(R.id.payment_methods_empty).takeIf { it.visibility == View.VISIBLE } }
        // The GET uses the same token, so it reads the same shopper's list that the screen
        // changed.
        val left = OkHttpClient().newCall(Request.Builder().url("${server.url()}ux/mobile/v1/user/payment-methods")
            .header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string() }
        // trim drops any whitespace around the body before it is compared with the empty JSON
        // array.
        assertEquals("[]", left.trim())
    }

    /**
     * This helper does not idle the looper, so it depends on waitFor for binding. Unbound
     * positions are skipped.
     */
    private fun rows(home: HomeActivity, listId: Int): List<View> {
        val list = home.findViewById<RecyclerView>(listId) ?: return emptyList()
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /**
     * Collects descendant TextView texts depth first. Views that are neither a TextView nor a
     * ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls every 20 ms with a 10-second deadline, idling the main looper before each try. It
     * returns the first non-null result or throws an AssertionError.
     */
    private fun <T> waitFor(find: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not found in time")
    }
}
