/*
 * Walks the change-store path from the product page. A store saved for the brand by zip lookup
 * shows in the pickup row. Tapping its name navigates to store_selector_dest with the chosen SKU
 * as the skuId argument, and a new zip search runs there. Tapping the row for the wanted store
 * returns to product_detail_dest with that store in the pickup row. The NavController taken from
 * the NavHostFragment is checked at each hop, and storeName() re-lays out the options list on
 * every poll so its rows reflect the latest data.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.store.StoreInteractor
import app.store2.StoreMapper
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.profile.account.store.locator.StoreLocalDataSourceImpl
import com.valvirex.velmedex.framework.profile.account.store.locator.StoreRemoteDataSourceImpl
import com.valvirex.velmedex.framework.profile.account.store.locator.StoreService
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartApp
import storedata.StoreEntityMapper
import stores.StoreRepositoryImpl
import stubs.backend.StubServer

/**
 * Pick up in store, change store on the product page: the pickup row's store name opens the store picker for the
 * chosen SKU, and the store picked there (one that has it) becomes the row's store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDetailStoreLinkTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theStoreNameOpensTheStorePickerAndThePickedStoreTakesTheRow() {
        val app = RuntimeEnvironment.getApplication()
        // The brand's saved store, as the store picker keeps it: University Avenue (94301), which has none of this product.
        val stores = StoreInteractor(StoreRepositoryImpl(
            StoreRemoteDataSourceImpl(VelmedexConfig.getOrCreate(app).retrofit.create(StoreService::class.java)),
            StoreLocalDataSourceImpl(VelmedexDatabase.getDatabase(app), StoreEntityMapper()),
            StoreMapper()
        ))
        val brandCode = BrandConfig.getDefault().getBrand().brandCode
        // first() takes the lookup's first emission. The cast fails on a non-Success result, and
        // first() on the list throws when it is empty.
        runBlocking { stores.saveSelectedStore(brandCode, (stores.observeStoresByZipCode(brandCode, "94301", emptyMap()).first() as Success).value.first()) }

        val activity = StartApp.launch("gap://products/410001") as FragmentActivity
        // Read once, then queried for currentDestination at each step of the flow.
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val sizes = activity.requireViewById<RadioGroup>(R.id.group_product_detail_sizes)
        // Four size buttons mean the sizes have loaded; the one at index 1 is then picked, and the
        // picker's skuId is checked against it later.
        StartApp.waitFor { sizes.childCount == 4 }
        (sizes.children.toList()[1] as RadioButton).performClick()
        // Uses findViewById, not requireViewById, so it returns null while the picker is on
        // screen. Measuring and laying out make the RecyclerView attach rows, and row 1's store
        // name view is returned.
        fun storeName(): TextView? = activity.findViewById<RecyclerView>(R.id.recycler_pickup_options)?.let { options ->
            options.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
            options.layout(0, 0, 720, 1280)
            options.getChildAt(1)?.findViewById<TextView>(R.id.text_view_store_name)
        }
        StartApp.waitFor { storeName()?.text?.startsWith("University Avenue") == true }

        storeName()!!.performClick()
        // The destination id can change before the picker's views are attached, so the zip input
        // is awaited as well.
        StartApp.waitFor { nav.currentDestination?.id == R.id.store_selector_dest && activity.findViewById<View>(R.id.zip_code_input) != null }
        // The picker shows the stock of the SKU chosen on the page.
        assert(nav.currentBackStackEntry?.arguments?.getString("skuId").orEmpty().startsWith("410001002"))
        activity.requireViewById<EditText>(R.id.zip_code_input).setText("94105")
        activity.requireViewById<Button>(R.id.search_button).performClick()
        val list = activity.requireViewById<RecyclerView>(R.id.store_list)
        StartApp.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Uses an exact 1280 px height so the list lays out as many store rows as fit, and the
        // wanted one can be found among its children.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> find(row) { it is TextView && it.text.toString() == "Market Street" } != null }.performClick()

        // Waits for both the return to the product page and the row's new store name, since the
        // row can update after the navigation.
        StartApp.waitFor { nav.currentDestination?.id == R.id.product_detail_dest && storeName()?.text?.startsWith("Market Street") == true }
        assertEquals(R.id.product_detail_dest, nav.currentDestination?.id)
        assert(storeName()!!.text.startsWith("Market Street")) { storeName()!!.text }
    }

    /**
     * Searches depth-first in child order: the view itself is tested first, then each child's
     * subtree, returning the first match or null.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
