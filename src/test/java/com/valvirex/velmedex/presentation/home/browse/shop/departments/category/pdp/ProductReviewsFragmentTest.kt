/*
 * Checks in Robolectric that the product page's Reviews link opens the reviews sheet and that the
 * sheet shows a review posted just before. Each test instance starts its own StubServer and
 * publishes its URL through a system property in the field initializer, so the URL is set before
 * the test body runs. The test then posts a review to that server with OkHttp and launches the app
 * on a product deep link. It waits for the product name, clicks the reviews text, and finds the
 * sheet in the nav host's child fragment manager. Every wait runs through waitFor, which lets real
 * threads and the paused main looper both make progress.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

/** Reviews: the product page's Reviews link opens the reviews sheet, which lists the product's reviews. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductReviewsFragmentTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh server and
     * sets the property again.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /**
     * Polls up to 100 times, and each pass costs about 50 ms of real sleep plus 50 ms of looper
     * time, so it gives up after roughly 5 s. It returns without failing when the condition never
     * becomes true. A timeout therefore shows up at the caller's next assertion, requireView or
     * !!.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun theReviewsLinkListsTheProductsReviews() {
        val body = """{"fields":[{"key":"rating","value":"4"},{"key":"headline","value":"Soft and warm"},""" +
            """{"key":"comments","value":"Fits well."},{"key":"nickname","value":"Ann"}]}"""
        // Seeds the review the sheet must list, and asserts that the server accepted it before any
        // UI starts.
        OkHttpClient().newCall(
            Request.Builder().url(server.url() + "api/b2b/writereview/submit_review?apikey=k&merchant_id=1&page_id=410001")
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { assertEquals(true, it.isSuccessful) }

        val activity = StartApp.launch("gap://products/410001") as FragmentActivity
        // A non-empty product name shows that the product details have loaded and the Reviews link
        // is bound.
        waitFor { activity.findViewById<TextView>(R.id.text_product_detail_name)?.text?.isNotEmpty() == true }
        activity.requireViewById<TextView>(R.id.text_product_detail_reviews).performClick()
        // Runs the navigation that the click queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        // Navigation adds destinations to the nav host's child fragment manager, and the sheet
        // arrives there only after the looper has run.
        waitFor { host.childFragmentManager.fragments.any { it is ProductReviewsBottomSheet } }
        assertEquals(R.id.product_reviews_dest, androidx.navigation.fragment.NavHostFragment.findNavController(host).currentDestination?.id)
        val sheet = host.childFragmentManager.fragments.filterIsInstance<ProductReviewsBottomSheet>().single()
        // The headline view exists only once the sheet has loaded and bound its reviews. Until
        // then, sheet.view or the lookup returns null.
        waitFor { sheet.view?.findViewById<TextView>(R.id.txt_review_headline) != null }
        val view = sheet.requireView()
        assertEquals("Soft and warm", view.findViewById<TextView>(R.id.txt_review_headline).text.toString())
        assertEquals("Fits well.", view.findViewById<TextView>(R.id.txt_review_paragraph).text.toString())
        // The stand-in product had 12 ratings before this review.
        assertEquals("(13)", view.findViewById<TextView>(R.id.text_review_count).text.toString())
    }
}
