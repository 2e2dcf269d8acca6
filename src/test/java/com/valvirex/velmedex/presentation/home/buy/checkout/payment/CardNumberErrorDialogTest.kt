/*
 * Runs the real app against a local stub server. It signs in, fills the bag through the app's own
 * Retrofit client, opens the bag tab and starts checkout, then builds the checkout activity from
 * the intent the home screen recorded. Each StartApp.waitFor call polls until a view, navigation
 * destination or dialog reaches the state the next step needs. The assertions read the dialog's
 * message by its position next to the close button, then confirm that closing it leaves checkout
 * on the payment step.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.StartApp
import stubs.backend.StubServer

/** Pay by card, its error path: Continue with no card number shows the card number dialog, whose close button dismisses it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardNumberErrorDialogTest {

    /**
     * The property is set in the field initializer, before the test method runs, so app code that
     * later reads VelmedexConfig.API_URL gets this server's URL.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun continuingWithoutACardNumberShowsTheDialog() {
        StartApp.signIn(server, "pat.lee@example.com")
        // Uses the app's configured Retrofit, which by now points at the stub server through the
        // property set above.
        AddToCartClient(VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
        val home = StartApp.launch("gap://Home")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        // The bag list holds a total row only after the bag has loaded, so checkout is never
        // pressed on an empty or still-loading list.
        StartApp.waitFor { (home.findViewById<RecyclerView>(R.id.recycler_my_bag)?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty().any { it is MyBagUIModel.MyBagUITotal } }
        home.findViewById<View>(R.id.button_checkout).performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is stored in started as
        // soon as it is non-null.
        StartApp.waitFor { started = shadowOf(home).nextStartedActivity; started != null }
        // Robolectric only records the start, so the test builds the checkout activity from that
        // intent itself.
        val checkout = Robolectric.buildActivity(TallaVanActivity::class.java, started).setup().get()
        val nav = (checkout.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment).navController
        // No shipping or delivery input is given here; the test expects the signed-in shopper's
        // checkout to reach the payment step without it.
        StartApp.waitFor { nav.currentDestination?.id == R.id.checkout_payment_dest }

        // Continue is pressed with the card number field left untouched, which is the case that
        // raises the dialog.
        checkout.findViewById<Button>(R.id.button_continue).performClick()
        StartApp.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val close = dialog.findViewById<Button>(R.id.close_button)
        // The message is read as the first child of the close button's parent, so this assertion
        // depends on that order in the dialog's layout.
        assertEquals(checkout.getString(R.string.part8g_card_invalid), ((close.parent as ViewGroup).getChildAt(0) as TextView).text.toString())
        close.performClick()
        StartApp.waitFor { !dialog.isShowing }
        assertFalse(dialog.isShowing)
        // Confirms that dismissing the error does not navigate away from the payment step.
        assertEquals(R.id.checkout_payment_dest, nav.currentDestination?.id)
    }
}
