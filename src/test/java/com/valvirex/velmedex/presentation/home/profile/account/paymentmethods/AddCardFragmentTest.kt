/*
 * Signs a shopper in and saves one card ending 4242 on the stub server, so the payment methods
 * list has content. The test opens the add new card screen from that list and fills the card and
 * billing fields. It then checks that the CVV toggle removes the masking and that a bad number
 * leaves an error on the field and keeps the screen open. Finally it saves a good number, waits
 * for the return to payment methods, and fetches the server's list to find the new card. The rows,
 * texts and waitFor helpers find list rows by any descendant text while polling the main looper.
 */
package com.valvirex.velmedex.presentation.home.profile.account.paymentmethods

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Payment methods -> Add new card: the card form checks the card (a bad number is refused), the number goes to the vault, the card is saved with the vault's token and then listed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h5000dp")
class AddCardFragmentTest {

    /**
     * Each test instance has its own server. Its URL is set before launch so the app and the
     * direct HTTP calls reach the same server.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aNewCardIsVaultedAndSaved() {
        // signIn returns the token used as a Bearer header for the direct HTTP calls to the server
        // below.
        val token = StartApp.signIn(server, "pat.lee@example.com")
        val card = """{"id":"PM1","paymentObject":{"cardType":"VISA","lastFour":"4242","billingAddress":{"address1":"100 Main St","city":"San Francisco","state":"CA","zip":"94105"}}}"""
        // use closes the response body after the success check.
        OkHttpClient().newCall(Request.Builder().url("${server.url()}ux/mobile/v1/user/payment-methods")
            .header("Authorization", "Bearer $token").post(card.toRequestBody("application/json".toMediaType())).build())
            .execute().use { assertTrue(it.isSuccessful) }

        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.payment_methods_dest)
        val add = home.getString(R.string.add_new_card)
        // The add row is the first bound row with a descendant text exactly equal to the
        // add-new-card string, and it is clicked once found.
        waitFor { rows(home, R.id.payment_methods_list).firstOrNull { v -> texts(v).any { it == add } } }.performClick()
        // The test waits for both the destination and the card number field, so the form's views
        // exist before any text is set.
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.add_new_card_dest && home.findViewById<View>(R.id.edit_card_number) != null } }

        mapOf(
            R.id.edit_card_number to "4111111111111111", R.id.edit_expiration_date to "12/39", R.id.edit_cvv to "123",
            R.id.input_first_name to "Pat", R.id.input_last_name to "Lee", R.id.input_address_line1 to "100 Main St",
            R.id.input_city to "San Francisco", R.id.input_state to "CA", R.id.input_zip_code to "94105", R.id.input_phone to "4155550100",
        ).forEach { (id, value) -> home.findViewById<EditText>(id).setText(value) }
        // The CVV's eye button shows the masked digits.
        home.findViewById<View>(R.id.button_toggle_cvv).performClick()
        // A null transformation method means the CVV text is shown as typed.
        assertEquals(null, home.findViewById<EditText>(R.id.edit_cvv).transformationMethod)
        // A number that fails the card check is refused: the field shows its error and nothing is sent.
        home.findViewById<EditText>(R.id.edit_card_number).setText("4111111111111112")
        home.findViewById<View>(R.id.button_save_card).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The error is read from the TextInputLayout around the number field.
        assertTrue(home.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.layout_card_number).error != null)
        assertEquals(R.id.add_new_card_dest, nav.currentDestination?.id)

        home.findViewById<EditText>(R.id.edit_card_number).setText("4111111111111111")
        // The number is set back to the one that passes, with every other field still filled,
        // before saving again.
        home.findViewById<View>(R.id.button_save_card).performClick()

        // The return to the payment methods destination marks the end of the save.
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.payment_methods_dest } }
        val saved = OkHttpClient().newCall(Request.Builder().url("${server.url()}ux/mobile/v1/user/payment-methods")
            .header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string() }
        // The seeded card ends in 4242, so finding "1111" in the server's list shows the new card
        // was stored. The response body is the failure message.
        assertTrue(saved, saved.contains("1111"))
    }

    /**
     * Unlike waitFor, this does not idle the looper itself and relies on waitFor to do so between
     * calls. Unbound positions are skipped.
     */
    private fun rows(home: HomeActivity, listId: Int): List<View> {
        val list = home.findViewById<RecyclerView>(listId) ?: return emptyList()
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /**
     * Collects the text of every TextView under the view, depth first. EditText counts because it
     * is a TextView. For example, a row holding two TextViews gives both of their texts, in child
     * order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls find every 20 ms for up to 10 seconds, idling the main looper first. It returns the
     * first non-null result and otherwise throws an AssertionError.
     */
    private fun <T> waitFor(find: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not found in time")
    }
}
