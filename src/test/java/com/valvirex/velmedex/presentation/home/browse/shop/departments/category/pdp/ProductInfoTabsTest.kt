/*
 * Turns on the enableHyperlinkContent flag on the StubServer, opens the product page and reads the
 * info pager's txt_info_content views. It checks the four tab labels and that the description
 * begins with the expected text. It also checks that the description's single link starts the
 * in-app web activity with a url and the details title. Finally it taps the second and third tabs
 * and waits, advancing the main-looper clock, until each tab's text appears.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.app.Application
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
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
import java.time.Duration

/** The product page's info tabs show the product's description (its label link opens the web page), fit and sizing, and fabric and care. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductInfoTabsTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theTabsShowTheProductsDescriptionWithItsLinkFitAndFabric() {
        // Set before launch, so the page starts with the flag on.
        StartApp.setFlags(server, """{"enableHyperlinkContent": true}""")
        val activity = StartApp.launch("gap://products/410001")
        val tabs = activity.requireViewById<TabLayout>(R.id.tabs_product_info)
        val pager = activity.requireViewById<View>(R.id.pager_product_info)
        StartApp.waitFor { infoViews(pager).any { it.text.contains("Law Label Lookup") } }
        // The labels are compared as a list, so their order matters as well as their text.
        assertEquals(listOf("DESCRIPTION", "FIT & SIZING", "FABRIC & CARE", "REVIEWS"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val description = infoViews(pager).first { it.text.contains("Law Label Lookup") }
        assert(description.text.startsWith("Soft cotton jersey tee with a crew neck.")) { description.text }

        // The label link opens the in-app web page.
        (description.text as Spanned).getSpans(0, description.text.length, ClickableSpan::class.java).single().onClick(description)
        val web = shadowOf(activity).nextStartedActivity
        assertEquals("https://prod.globalrsinc.com/lawlabellookup/search/gap", web.getStringExtra("url"))
        assertEquals(activity.getString(R.string.details), web.getStringExtra("title"))

        tabs.getTabAt(1)!!.view.performClick()
        // The pager scrolls to the tab's page as the clock runs.
        StartApp.waitFor { scroll(); "Relaxed fit.\n\nHits at the hip." in infoTexts(pager) }
        assert("Relaxed fit.\n\nHits at the hip." in infoTexts(pager)) { infoTexts(pager) }

        tabs.getTabAt(2)!!.view.performClick()
        StartApp.waitFor { scroll(); "100% cotton.\n\nMachine wash cold." in infoTexts(pager) }
        assert("100% cotton.\n\nMachine wash cold." in infoTexts(pager)) { infoTexts(pager) }
    }

    /**
     * Advances Robolectric's main-looper clock by 50 ms, running the tasks due in that time.
     */
    private fun scroll() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Collects every txt_info_content TextView under the view, in depth-first child order, across
     * all pages the pager currently holds.
     */
    private fun infoViews(view: View): List<TextView> = when {
        view.id == R.id.txt_info_content -> listOf(view as TextView)
        view is ViewGroup -> (0 until view.childCount).flatMap { infoViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Trims each text so surrounding whitespace does not break the exact match against the
     * expected content.
     */
    private fun infoTexts(view: View) = infoViews(view).map { it.text.toString().trim() }
}
