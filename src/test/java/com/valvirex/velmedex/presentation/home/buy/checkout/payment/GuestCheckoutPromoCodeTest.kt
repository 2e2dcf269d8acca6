/*
 * Drives the app as a guest from a product deep link through every checkout step. Because there is
 * no sign-in, the shipping form comes first. Local helpers keep the steps short: on waits for a
 * navigation destination, type fills an EditText, and text reads a TextView as a string.
 * enterPromoCode opens the promo dialog and finds its input by walking the dialog's view tree with
 * firstEdit. The refused code is checked by its error text on the payment step before the accepted
 * code is entered. The same total is then asserted on both the review and the confirmation.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.StartApp
import stubs.backend.StubServer

/**
 * Promo code at checkout, walked by a guest from the product page: the bag's checkout, the shipping form, Express
 * delivery, a new card billed to another address, a promo code the checkout refuses (its reason shows on the payment
 * step) and one it takes, the review's totals and the confirmation's Create an account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuestCheckoutPromoCodeTest {
    /**
     * Set in the field initializer so the property already names this server when the test
     * launches the app.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aGuestsRefusedPromoCodeShowsItsReasonAndAnAcceptedOneLowersTheTotal() {
        // The cast gives access to the activity's fragment-backed views and fails here if the deep
        // link opens a different activity type.
        val home = StartApp.launch("gap://products/410003") as FragmentActivity
        val sizes = home.requireViewById<RadioGroup>(R.id.group_product_detail_sizes)
        // The size buttons appear once product data arrives; with four sizes present, index 1
        // selects the second.
        StartApp.waitFor { sizes.childCount == 4 }
        (sizes.children.toList()[1] as RadioButton).performClick()
        home.requireViewById<Button>(R.id.button_product_detail_add_to_bag).performClick()
        // A non-empty message is taken to mean the add-to-bag call has finished before the bag is
        // opened.
        StartApp.waitFor { home.requireViewById<TextView>(R.id.text_product_detail_message).text.isNotEmpty() }
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        StartApp.waitFor { (home.findViewById<RecyclerView>(R.id.recycler_my_bag)?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty().any { it is MyBagUIModel.MyBagUITotal } }
        home.findViewById<View>(R.id.button_checkout).performClick()
        var started: Intent? = null
        // nextStartedActivity removes what it returns, so the first non-null intent is stored in
        // started.
        StartApp.waitFor { started = shadowOf(home).nextStartedActivity; started != null }

        val checkout = Robolectric.buildActivity(TallaVanActivity::class.java, started).setup().get()
        val nav = (checkout.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment).navController
        fun on(destination: Int) = StartApp.waitFor { nav.currentDestination?.id == destination }
        fun type(id: Int, text: String) = checkout.findViewById<EditText>(id).setText(text)
        // Returns an empty string when the view is missing or has no text, so waits built on it
        // can poll before the view exists.
        fun text(id: Int) = checkout.findViewById<TextView>(id)?.text?.toString().orEmpty()
        // A guest has no saved address, so checkout opens on the shipping step.
        on(R.id.checkout_shipping_dest)
        type(R.id.edit_first_name, "Sam"); type(R.id.edit_last_name, "Ortiz"); type(R.id.edit_address1, "1 Market St")
        type(R.id.edit_city, "San Francisco"); type(R.id.edit_state, "CA"); type(R.id.edit_zip, "94105"); type(R.id.edit_phone, "4155550111")
        checkout.findViewById<Button>(R.id.button_continue).performClick()
        on(R.id.checkout_delivery_dest)
        val speeds = checkout.findViewById<RadioGroup>(R.id.group_delivery_speeds)
        StartApp.waitFor { speeds.childCount == 2 }
        // Selects index 1 of the two delivery options by clicking that child view inside the
        // group.
        speeds.getChildAt(1).performClick()
        checkout.findViewById<Button>(R.id.button_continue).performClick()
        on(R.id.checkout_payment_dest)
        type(R.id.edit_card_number, "4111 1111 1111 1111"); type(R.id.edit_expiration_date, "12/39")
        // The click toggles the billing box; the billing fields typed next must be on screen after
        // it.
        checkout.findViewById<CheckBox>(R.id.check_billing_same_as_shipping).performClick()
        type(R.id.edit_billing_first_name, "Bea"); type(R.id.edit_billing_last_name, "Ortiz"); type(R.id.edit_billing_address_line_1, "9 Pine St")
        type(R.id.edit_billing_city, "Denver"); type(R.id.edit_billing_state, "CO"); type(R.id.edit_billing_zip_code, "80202"); type(R.id.edit_billing_phone, "3035550100")

        fun enterPromoCode(code: String) {
            checkout.findViewById<Button>(R.id.button_payment_promo_code).performClick()
            StartApp.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // No id is used to find the dialog's input, so the first EditText in its decor view is
            // taken; the !! fails the test if there is none.
            firstEdit(dialog.window!!.decorView)!!.setText(code)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        enterPromoCode("OLD5")
        // Waits for the refusal to appear on the payment step itself, not inside the dialog.
        StartApp.waitFor { checkout.findViewById<View>(R.id.text_error).isShown }
        assertEquals("Promo code OLD5 has expired", text(R.id.text_error))

        enterPromoCode("SAVE20")
        checkout.findViewById<Button>(R.id.button_continue).performClick()
        on(R.id.checkout_review_dest)
        StartApp.waitFor { text(R.id.text_review_summary).isNotEmpty() }
        val summary = text(R.id.text_review_summary)
        // The summary is passed as the failure message, so a mismatch prints the full text; all
        // three figures must appear together.
        assertTrue(summary, summary.contains("savings \$13.99") && summary.contains("shipping \$15.00") && summary.contains("total \$76.10"))
        // The CVV is entered on the review step, separately from the card details.
        type(R.id.edit_cvv, "123")
        checkout.findViewById<Button>(R.id.button_review_place_order).performClick()
        on(R.id.checkout_order_confirmation_dest)
        StartApp.waitFor { text(R.id.text_order_total).isNotEmpty() }
        // The confirmation must show the same 76.10 total the review showed.
        assertEquals("Total \$76.10", text(R.id.text_order_total))
        // A guest's confirmation must show the Create an account button.
        assertTrue(checkout.requireViewById<View>(R.id.button_sign_up).isShown)
    }

    /**
     * Searches depth-first. An EditText is returned as itself, a group returns the first match in
     * child order, and any other view gives null.
     */
    private fun firstEdit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { firstEdit(it) }
}
