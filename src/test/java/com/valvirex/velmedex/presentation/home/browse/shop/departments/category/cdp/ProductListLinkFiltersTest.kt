/*
 * Sends web category links with filter fragments to HomeActivity.handleDeepLink and checks that
 * each one opens the product list already filtered. Three links run in turn on one activity: a
 * colour filter, a size filter in another category, and a colour list that includes a hyphenated
 * value. settle runs before each link so the router's throttle does not drop it. waitFor then
 * polls the displayed product names until they match.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer
import java.time.Duration

/** Web category links: a link's filters (category.do?cid=…#color=…, #size=…) open the product list filtered, with the filter's tag. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductListLinkFiltersTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /**
     * Returns an empty list while no product list is on screen, so a wait can start before
     * navigation completes.
     */
    private fun productNames(activity: HomeActivity) = activity.findViewById<RecyclerView>(R.id.recycler)?.children
        ?.mapNotNull { it.findViewById<TextView>(R.id.text_product_name)?.text?.toString() }?.toList().orEmpty()

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> children.flatMap { it.texts() }.toList()
        else -> emptyList()
    }

    /** Past the router's 2 s throttle (SystemClock starts near 0), with the departments loaded. */
    private fun settle() = repeat(30) {
        Thread.sleep(20)
        // Thirty rounds of 100 ms of looper time move the clock 3 s, past the 2 s throttle; the 20
        // ms real sleeps give work on other threads time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun aLinksFiltersOpenTheListFiltered() {
        val activity = StartApp.launch("gap://Home") as HomeActivity
        settle()

        // Category 5011 holds the tee (White, Navy) and the linen shirt (Sand).
        activity.handleDeepLink(Uri.parse("https://www.valvirex.com/browse/category.do?cid=5011#color=Navy"))
        waitFor { productNames(activity) == listOf("Women's Cotton Crew Tee") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertEquals(listOf("Women's Cotton Crew Tee"), productNames(activity))
        val tags = activity.requireViewById<RecyclerView>(R.id.recycler_cdp_tags)
        // One colour filter gives two tag items, and the first one must read Navy.
        assertEquals(2, tags.adapter!!.itemCount)
        assertEquals("Navy", tags.getChildAt(0).texts().first())

        // Category 5012 holds the straight jeans (26 to 32) and the wide-leg jeans (2 to 8): a size link.
        settle()
        // Size 28 falls only in the straight jeans' range of 26 to 32, so the wide-leg jeans (2 to
        // 8) drop out.
        activity.handleDeepLink(Uri.parse("https://www.valvirex.com/browse/category.do?cid=5012#size=28"))
        waitFor { productNames(activity) == listOf("Women's High-Rise Straight Jeans") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf("Women's High-Rise Straight Jeans"), productNames(activity))

        // A hyphenated colour with no group ("Off-White") splits on commas like any plain value.
        settle()
        // Neither product in 5011 has Off-White, so the result matches the Navy-only link.
        activity.handleDeepLink(Uri.parse("https://www.valvirex.com/browse/category.do?cid=5011#color=Navy,Off-White"))
        waitFor { productNames(activity) == listOf("Women's Cotton Crew Tee") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf("Women's Cotton Crew Tee"), productNames(activity))
        // The tag row looked up after the first link is read again; it still starts with Navy.
        assertEquals("Navy", tags.getChildAt(0).texts().first())
    }
}
