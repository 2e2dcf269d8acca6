/*
 * Starts the app on its Home deep link and navigates the home NavController, by the filter sheet's
 * action, into the store picker. It searches a zip code against a per-test StubServer and taps the
 * first result. It checks that navigation returns to the featured destination and that Room now
 * holds the tapped store for the brand. Each wait checks both the destination and that its views
 * exist, since navigation and view creation complete at different moments.
 */
package com.valvirex.velmedex.presentation.store.selector

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.home.HomeActivity
import filtermain.FilterBottomFragmentDirections
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import storedata.StoreEntityMapper
import stubs.backend.StubServer

/** The filter sheet's store picker lists the stores near a zip code; the store tapped becomes the brand's store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreSelectorFragmentTest {

    /**
     * A new server per test instance; the API_URL property is set before the app is launched, and
     * stop() closes the server after each test.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theStorePickerKeepsTheStoreTappedAndGoesBack() {
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(FilterBottomFragmentDirections.actionToStorePicker(0))
        // Reaching the destination is not enough: the picker's views must also be created before
        // the test types into them.
        StartApp.waitFor { nav.currentDestination?.id == R.id.store_selector_dest && home.findViewById<View>(R.id.zip_code_input) != null }

        home.requireViewById<EditText>(R.id.zip_code_input).setText("94105")
        home.requireViewById<Button>(R.id.search_button).performClick()
        val list = home.requireViewById<RecyclerView>(R.id.store_list)
        StartApp.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Measuring and laying out at 720 by 1280 gives the list child views to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        val row = list.getChildAt(0)
        assertEquals("Market Street", row.findViewById<TextView>(R.id.store_name_text).text.toString())

        row.performClick()
        // Tapping a row is expected to pop back to featured; the database is read once after that,
        // not polled.
        StartApp.waitFor { nav.currentDestination?.id == R.id.featured_dest }
        val selected = runBlocking { VelmedexDatabase.getDatabase(home).getBrowseDao().getByBrand("GP") }
        assertEquals("Market Street", StoreEntityMapper().toStore(selected)?.storeName)
    }
}
