/*
 * Exercises the store locator opened from its deep link against a StubServer on a local port. A
 * zip-code search fills the list, and the tapped row is saved as the brand's store in Room. The
 * row's details link then shows the details bottom sheet. An unknown zip shows the error text over
 * an empty list. One test skips the UI and checks StoreListMapper on a store closed every day. The
 * search helper launches a fresh activity on each call, and StartApp.waitFor polls until
 * background loading shows up.
 */
package com.valvirex.velmedex.presentation.store.profile.locator

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.store.presentation.StoreListMapper
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.shared.account.store.model.Address
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.store.selector.StoreDetailsBottomSheetDialogFragment
import com.valvirex.velmedex.presentation.store.shared.model.StoreListItemModel
import com.valvirex.velmedex.presentation.store.shared.model.StoreListUiModel
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import storedata.StoreEntityMapper
import stubs.backend.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreLocatorFragmentTest {

    companion object {
        // One server for the class: VelmedexConfig keeps the Retrofit it built first, with that server's address.
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * Launches the locator through its deep link, types the zip and taps search, then returns at
     * once; callers wait for the results themselves.
     */
    private fun search(zipCode: String): Activity {
        val activity = StartApp.launch("gap://account/storelocator")
        activity.requireViewById<EditText>(R.id.zip_code_input).setText(zipCode)
        activity.requireViewById<Button>(R.id.search_button).performClick()
        return activity
    }

    @Test
    fun theStoreLocatorLinkListsTheStoresNearAZipCodeKeepsTheOneTappedAndOpensIt() {
        val activity = search("94105")
        val list = activity.requireViewById<RecyclerView>(R.id.store_list)
        // The adapter fills only after the server answers, so the test waits for at least one item
        // before laying the list out.
        StartApp.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Measuring and laying the list out at 720 by 1280 pixels makes it bind child views, so
        // getChildAt(0) has a row to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)

        val row = list.getChildAt(0)
        assertEquals("Market Street", row.findViewById<TextView>(R.id.store_name_text).text.toString())
        // With results present the message view stays gone.
        assertEquals(View.GONE, activity.requireViewById<TextView>(R.id.message_text).visibility)

        row.performClick()
        // A lambda rather than a value: each call queries the database again, so waitFor sees the
        // row once the click's write lands.
        val selected = { runBlocking { VelmedexDatabase.getDatabase(activity).getBrowseDao().getByBrand("GP") } }
        StartApp.waitFor { selected() != null }
        assertEquals("Market Street", StoreEntityMapper().toStore(selected())?.storeName)

        // The details link is its own view inside the row, so clicking it is separate from the row
        // click above.
        row.findViewById<TextView>(R.id.store_details_text).performClick()
        // Idling runs the fragment transaction that shows the sheet.
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is hosted by a child fragment manager of one of the activity's fragments,
        // hence the flatMap over each fragment's children.
        val shown = (activity as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }
        assertTrue(shown.any { it is StoreDetailsBottomSheetDialogFragment })
    }

    @Test
    fun aStoreClosedTodayOpensItsDetailsWithoutTheOpenTodayText() {
        // Seven entries, one per weekday, each marked Closed, so whichever day the test runs on is
        // a closed day.
        val hours = listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat").map { "$it Closed" }
        val store = Store(1, hours, Address(listOf("1 Market St"), "San Francisco", "US", "94105", "CA"), "", 0.0, 0.0,
            "Market Street", emptyList(), emptyList(), 0.0, null, "America/Los_Angeles", null)
        val item = StoreListItemModel.StoreListItem(store, StoreListUiModel(1, "Market Street", null, "", "", null, ""))

        // Only the mapper runs here; no activity or server is involved.
        val details = StoreListMapper(RuntimeEnvironment.getApplication()).toStoreDetailsUiModel(item)

        assertEquals("", details.storeOpenText)
    }

    @Test
    fun anUnknownZipCodeShowsTheError() {
        val activity = search("00000")
        val message = activity.requireViewById<TextView>(R.id.message_text)
        // Waits for the exact error string, since the lookup fails in the background and the text
        // changes only then.
        StartApp.waitFor { message.text.toString() == activity.getString(R.string.text_store_locator_error) }

        assertEquals(activity.getString(R.string.text_store_locator_error), message.text.toString())
        // The adapter exists but holds no items after a failed lookup.
        assertEquals(0, activity.requireViewById<RecyclerView>(R.id.store_list).adapter!!.itemCount)
    }
}
