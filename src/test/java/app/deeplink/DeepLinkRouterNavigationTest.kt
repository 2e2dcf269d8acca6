package app.deeplink

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import com.valvirex.velmedex.presentation.webview.WebViewActivity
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

/** Deep links: links the graph does not take go through DeepLinkRouter and DeepLinkNavigatorImpl (categories and divisions by the shop's departments, allowed web pages). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkRouterNavigationTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /** Past the router's 2 s throttle, with the departments loaded. */
    private fun settle() = repeat(30) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun linksTheGraphDoesNotTakeOpenTheirScreens() {
        val activity = StartApp.launch("gap://Home") as HomeActivity
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        settle()

        // A web category link with filters: normalized, then routed as a category of the division Women.
        activity.handleDeepLink(Uri.parse("https://www.valvirex.com/browse/category.do?cid=5011#color=blue&size=M"))
        settle()
        val entry = navController.currentBackStackEntry!!
        assertEquals(R.id.product_list_dest, entry.destination.id)
        val args = entry.arguments!!
        assertEquals("5011", args.getString("categoryId"))
        assertEquals("Tops", args.getString("subCategoryName"))
        assertEquals("Women", args.getString("categoryName"))
        assertEquals("blue", args.getString("color"))
        assertEquals("M", args.getString("sizes"))
        assertEquals("Deeplink", args.getString("origin"))

        // An allowed web page: the in-app web view.
        settle()
        activity.handleDeepLink(Uri.parse("https://www.valvirex.com/customerService/legal.html"))
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://www.valvirex.com/customerService/legal.html", web.getStringExtra("url"))
        settle()

        // A division id: the division's categories.
        activity.handleDeepLink(Uri.parse("https://valvirex.com/browse/category.do?cid=5001"))
        assertEquals(R.id.categories_dest, navController.currentDestination!!.id)
        assertEquals("5001", navController.currentBackStackEntry!!.arguments!!.getString("departmentId"))

        // Within the throttle a further link is swallowed.
        activity.handleDeepLink(Uri.parse("https://valvirex.com/browse/category.do?cid=5011"))
        assertEquals(R.id.categories_dest, navController.currentDestination!!.id)
    }
}
