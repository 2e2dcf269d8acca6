/*
 * Checks the model size row of a category product list. The app launches on the home link, and the
 * test waits for the featured list to have rows before going further, because the model sizes
 * depend on data the Shop feed keeps. Only then does it navigate to product_list_dest for category
 * 5011. It then reads each child of container_model_sizes in order.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.size

import android.app.Application
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.ProductListFragment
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

/** Model size: a category's product list shows the brand's model sizes (the feed's ModelToggleKey names the category). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CyraLixFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /**
     * Gives up silently after 100 rounds, about 5 s, of 50 ms sleeps plus 50 ms of main-looper
     * time; the assertion that follows is what fails.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun aCategoryListShowsTheModelSizes() {
        // the Shop feed keeps the brand's key values, whose ModelToggleKey names the categories with a picker
        val activity = StartApp.launch("gap://Home") as AppCompatActivity
        waitFor { (activity.findViewById<RecyclerView>(R.id.recycler_featured)?.childCount ?: 0) > 0 }
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The argument key comes from ProductListFragment.ARG_CATEGORY_ID, so the test and the
        // fragment use the same key.
        nav.navigate(R.id.product_list_dest, bundleOf(ProductListFragment.ARG_CATEGORY_ID to "5011"))

        waitFor { (activity.findViewById<LinearLayout>(R.id.container_model_sizes)?.childCount ?: 0) > 0 }
        // The cast assumes every child of the container is a TextView; any other child would throw
        // ClassCastException.
        val sizes = activity.requireViewById<LinearLayout>(R.id.container_model_sizes).children.map { (it as TextView).text.toString() }.toList()
        // Three labels, each prefixed "Model size", in the container's child order.
        assertEquals(listOf("Model size S", "Model size L", "Model size XXL"), sizes)
    }
}
