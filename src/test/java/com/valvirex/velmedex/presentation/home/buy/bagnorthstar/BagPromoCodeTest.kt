/*
 * Exercises the bag's promo code flow against the stub backend, starting from four units in the
 * cart. It records the estimated total and opens the promo entry dialog from the promos row. It
 * types SAVE20 and confirms, then expects the code to be listed and the total to drop by 15.96. It
 * then expands the applied codes, taps Remove, and expects no codes and the original total. Rows
 * are re-read from the adapter on every check, so each wait sees the latest list.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.bag.adapter.MyBagAdapter
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.StartApp
import stubs.backend.StubServer

/** Promo code in the bag: the promos row's entry applies a code to the bag (POST cart/adjustment), and its Remove takes it off (DELETE). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BagPromoCodeTest {

    /**
     * One server per test instance; the API URL property is set before VelmedexConfig is asked for
     * retrofit in the test body.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aPromoCodeIsEnteredInTheBagAndRemoved() {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // $79.80 of items: above SAVE20's $50 threshold (20% off, on the lines: $15.96).
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 4), emptyMap())
        val home = StartApp.launch("gap://Home")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        val list = { home.findViewById<RecyclerView>(R.id.recycler_my_bag) }
        val rows = { (list()?.adapter as? MyBagAdapter)?.currentList.orEmpty() }
        // Null while there is no total row or more than one, so the waits treat both as not ready.
        fun total() = rows().filterIsInstance<MyBagUIModel.MyBagUITotal>().singleOrNull()?.estimatedTotal
        // Collects the code of every applied promo of the PromoRewardsItem kind across all promos
        // rows. Other promo kinds are dropped, so the list compares directly with
        // listOf("SAVE20").
        fun codes() = rows().filterIsInstance<MyBagUIModel.MyBagPromosAndBonusCashItem>().flatMap { it.appliedPromos }
            .filterIsInstance<PromoRewardsModel.PromoRewardsItem>().map { it.code }
        // The baseline is only taken once both the total and the promos row are present.
        StartApp.waitFor { total() != null && rows().any { it is MyBagUIModel.MyBagPromosAndBonusCashItem } }
        val before = total()!!

        // RecyclerView only has views for bound positions, so the promos row is scrolled into
        // range before its button is looked up by id.
        list().scrollToPosition(rows().indexOfFirst { it is MyBagUIModel.MyBagPromosAndBonusCashItem })
        StartApp.waitFor { list().findViewById<View>(R.id.button_enter_promo) != null }
        list().findViewById<View>(R.id.button_enter_promo).performClick()
        // The dialog may be posted after the click, so the test waits for it to be an AlertDialog
        // that is showing before casting.
        StartApp.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (find(dialog.window!!.decorView) { it is EditText } as EditText).setText("SAVE20")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The code can appear in the list before the new total arrives, or the reverse, so both
        // are required before asserting.
        StartApp.waitFor { codes() == listOf("SAVE20") && total() != before }
        assertEquals(listOf("SAVE20"), codes())
        // Compares doubles within 0.001. For example, a before of 79.80 must become 63.84, since
        // 79.80 × 0.20 = 15.96.
        assertEquals(before - 15.96, total()!!, 0.001)

        // The applied codes' list opens from its row (the holder starts it closed).
        list().scrollToPosition(rows().indexOfFirst { it is MyBagUIModel.MyBagPromosAndBonusCashItem })
        // The row is scrolled again because the list has rebound since the code was applied.
        StartApp.waitFor { list().findViewById<View>(R.id.expand_collapse_row) != null }
        list().findViewById<View>(R.id.expand_collapse_row).performClick()
        StartApp.waitFor { list().findViewById<View>(R.id.remove_button) != null }
        // Takes the first remove button found; with a single applied code that is SAVE20's.
        list().findViewById<View>(R.id.remove_button).performClick()
        // Removal must both empty the code list and bring the total back to the recorded baseline.
        StartApp.waitFor { codes().isEmpty() && total() == before }
        assertEquals(emptyList<String>(), codes())
        assertEquals(before, total()!!, 0.001)
    }

    /**
     * Pre-order depth-first lookup used here to find the dialog's EditText. A non-group view that
     * fails the match ends its branch with null.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
