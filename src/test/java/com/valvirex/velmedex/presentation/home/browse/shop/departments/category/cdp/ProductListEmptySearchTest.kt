/*
 * Checks the empty state of a keyword product list. The test launches on the gift cards deep link,
 * navigates to the search screen and calls SearchFragment.goToProductListFragment with "zebra", a
 * keyword with no products. It then checks that the search bar echoes the keyword and reads the
 * help text's clickable spans in text order. The phone span is tapped before the customer service
 * span: the phone tap only starts an activity, so the list is still shown when the second tap
 * navigates to customerServiceFragment.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.browse.search.SearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import search.SearchSuggestionType
import start.StartApp
import stubs.backend.StubServer
import java.time.Duration

/**
 * Keyword list: a searched keyword's list shows the search bar with the keyword; with no
 * products it offers customer service and its phone number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductListEmptySearchTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /**
     * Polls up to 100 times, sleeping 50 ms of real time and advancing the paused main looper 50
     * ms each round. It gives up after about 5 s without failing, so the assertions that follow
     * are what fail the test.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun aKeywordWithNoProductsOffersCustomerService() {
        val activity = StartApp.launch("gap://giftcards") as AppCompatActivity
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        // The nav host's primary navigation fragment becomes the search destination's fragment,
        // which the cast to SearchFragment below relies on.
        navController.navigate(R.id.action_gift_cards_info_to_search_dest)
        shadowOf(Looper.getMainLooper()).idle()
        (navHost.childFragmentManager.primaryNavigationFragment as SearchFragment)
            .goToProductListFragment("zebra", "", SearchSuggestionType.Natural_Search)
        shadowOf(Looper.getMainLooper()).idle()

        waitFor { activity.findViewById<TextView>(R.id.text_search_empty_state_help) != null }
        assertEquals("zebra", activity.requireViewById<TextView>(R.id.text_exposed_search).text.toString())
        val help = activity.requireViewById<TextView>(R.id.text_search_empty_state_help)
        val text = help.text as Spanned
        // getSpans gives no ordering guarantee, so the spans are sorted by start offset to match
        // the order in which the words appear in the text.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("Customer Service", "1-800-555-0100"), links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })

        links[1].onClick(help)
        // Robolectric records started activities instead of launching them, so the dial intent is
        // read from the activity shadow's queue.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:1-800-555-0100", dial.data.toString())

        links[0].onClick(help)
        // Idling runs the navigation queued by the span's click before the current destination is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.customerServiceFragment, navController.currentDestination?.id)
    }
}
