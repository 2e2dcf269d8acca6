/*
 * Starts the whole app through StartApp.launch against one StubServer shared by the class. It
 * checks which activity and which toolbar title the launcher, or a deep link, ends on. The server
 * URL is set in @BeforeClass, so it is in place before the Application reads it.
 */
package start

import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexApp
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import datasource.WelcomeLocalDataSource
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.StubServer

@RunWith(RobolectricTestRunner::class)
class HomeStartTest {

    companion object {
        private lateinit var server: StubServer

        // Before the Application starts, which fixes the API base URL.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The property must be set before Robolectric creates the Application for the first
            // test.
            server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun theAppStartsOnTheHomeTab() {
        // Past the first-run welcome, the launcher's routing goes home.
        WelcomeLocalDataSource(RuntimeEnvironment.getApplication(), false).setWelcomeShown()
        // With the welcome marked as shown, launch follows the launcher's routing to the activity
        // it starts, which is expected to be HomeActivity.
        val activity = StartApp.launch(null)

        assertTrue(RuntimeEnvironment.getApplication() is VelmedexApp)
        assertTrue(activity is HomeActivity)
        // featured_dest is the bottom navigation item the home tab is expected to have selected.
        assertEquals(R.id.featured_dest, activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
        assertEquals("Home", activity.requireViewById<TextView>(R.id.toolbar_title).text.toString())
    }

    @Test
    fun aScreenOffTheTabsShowsItsTitle() {
        // The product link resolves to the activity that takes it, and its toolbar shows the
        // product screen's title rather than a tab's title.
        val home = StartApp.launch("gap://products/410001")
        assertEquals(home.getString(R.string.home_screen_product), home.requireViewById<TextView>(R.id.toolbar_title).text.toString())
    }
}
