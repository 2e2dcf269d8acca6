/*
 * Runs the offers SDK's LinkActivity under Robolectric with an intent whose data is a local link.
 * open() builds and resumes the activity for each test. The tests check that the web view loads
 * the link and that the copy action puts it on the clipboard. They also call the web view client's
 * URL override and error callbacks directly and check how the screen reacts.
 */
package rokt

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import androidx.appcompat.widget.AppCompatTextView
import com.raltetia.roktsdk.internal.linkscreen.LinkActivity
import com.valvirex.mobile.gap.R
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

/** The offers SDK's link screen: an offer's link in a web view, with its copy and open actions. */
@RunWith(RobolectricTestRunner::class)
// application = Application: VelmedexApp is not in the build yet (see README, Start).
@Config(application = Application::class)
class LinkActivityTest {

    /**
     * The URL set as the intent data; tests compare the loaded URL and the clipboard text against
     * it.
     */
    private val link = "http://127.0.0.1/offers/meal-kit"

    /**
     * Each test calls this to get its own activity instance, built fresh through create, start and
     * resume.
     */
    private fun open(): LinkActivity = Robolectric.buildActivity(
        LinkActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LinkActivity::class.java).setData(Uri.parse(link)),
    ).setup().get()

    @Test
    fun opensTheOfferLinkAndCopiesIt() {
        val activity = open()
        val webView = activity.findViewById<android.webkit.WebView>(R.id.rokt_link_webview)
        // The web view must load the intent's data unchanged.
        assertEquals(link, shadowOf(webView).lastLoadedUrl)

        activity.findViewById<AppCompatTextView>(R.id.rokt_link_copy)!!.performClick()

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first clip item must hold the link text exactly.
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun webPagesLoadInPlaceAndOtherSchemesAreTakenOutOfTheWebView() {
        val activity = open()
        val webView = activity.findViewById<android.webkit.WebView>(R.id.rokt_link_webview)
        // The client the activity installed on the web view, reached through its shadow so its
        // callbacks can be called directly.
        val client = shadowOf(webView).webViewClient

        // false means the https page loads inside the web view; true for the tel link means the
        // client handles it outside the web view.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://127.0.0.1/terms"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:5550100"))
    }

    @Test
    fun aPageWhoseHostDoesNotResolveShowsTheErrorPageAndClosesTheScreen() {
        val activity = open()
        val webView = activity.findViewById<android.webkit.WebView>(R.id.rokt_link_webview)
        // A main-frame GET request for the link itself, so the error below counts as a failed page
        // load rather than a failed subresource.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = -2
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }

        // Called directly on the installed client; no real network load takes place.
        shadowOf(webView).webViewClient.onReceivedError(webView, request, error)

        // The error page is loaded as data, so the check reads lastLoadData rather than
        // lastLoadedUrl.
        assertTrue(shadowOf(webView).lastLoadData.data.contains("could not be loaded"))
        assertTrue(activity.isFinishing)
    }
}
