/*
 * Drives the write-review sheet end to end in Robolectric. The sheet is opened first as a guest
 * and then as a signed-in customer, and each time the test checks the view model's template and
 * identity fields. The signed-in run then rates with key events, fills the form by view tags and
 * submits, checks the success screen, and returns with Done. Finally it reads the review back from
 * the server's reviews endpoint. Signing in is done by saving an authenticated account row to the
 * Room database between the two openings, so the guest half must run first. The sheet's view model
 * is fetched with ViewModelProvider(sheet), which returns the instance the sheet already holds.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.writereview

import android.app.Application
import android.os.Looper
import android.view.KeyEvent
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import account.data2.AccountMapper
import app.analytics.productdetail.WriteReviewViewModel
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer
import java.time.Duration

/**
 * Write a review: the product page's Write a review link opens the sheet; a guest gets the template alone,
 * a signed-in customer's id and email are loaded with it; stars, then the form (email-free stand-in template), then the review as sent;
 * Done goes back to the product page, and the stand-in's reviews list has the review.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WriteReviewBottomSheetTest {

    /**
     * Each test instance starts its own server and sets the API URL property before the test body
     * launches the app.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /**
     * Up to 100 passes of a 50 ms real sleep and 50 ms of main-looper time, about 5 s in total. It
     * returns silently on timeout, so the next assertion or lookup is what fails.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun aSignedInCustomerRatesWritesAndSendsAReview() {
        val activity = StartApp.launch("gap://products/410001") as FragmentActivity
        waitFor { activity.findViewById<TextView>(R.id.text_product_detail_name)?.text?.isNotEmpty() == true }
        // A guest gets the template, with no customer id or email.
        activity.requireViewById<TextView>(R.id.text_product_detail_write_review).performClick()
        // Runs the queued navigation so the sheet is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val guestHost = activity.supportFragmentManager.primaryNavigationFragment!!
        val guestSheet = guestHost.childFragmentManager.fragments.filterIsInstance<WriteReviewBottomSheet>().single()
        // The fragment is the owner, so this returns the same view model the sheet uses, not a new
        // one.
        val guestViewModel = ViewModelProvider(guestSheet)[WriteReviewViewModel::class.java]
        // fetchState reaches Success only after the template has loaded. Reading template before
        // that would give null.
        waitFor { guestViewModel.fetchState.value is WriteReviewViewModel.ActionState.Success }
        // The template keys arrive in this order, and fit is the last one.
        assertEquals(listOf("rating", "headline", "comments", "nickname", "fit"), guestViewModel.template?.fields?.map { it.key })
        assertEquals(null, guestViewModel.customerId)
        assertEquals(null, guestViewModel.email)
        // Popping the guest sheet discards its view model, so the second click creates a new sheet
        // whose view model loads after the account is saved.
        NavHostFragment.findNavController(guestHost).popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        // Signed in: the customer's id and email come with the template.
        runBlocking {
            // runBlocking finishes the database write before the product page is used again, so
            // the account is stored before the second sheet loads.
            VelmedexDatabase.getDatabase(RuntimeEnvironment.getApplication()).getProfileDao().saveAccount(AccountMapper().toEntity(
                Account(userEmail = "pat.lee@example.com", externalCustomerId = "C1001", userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus)
            ))
        }
        // After the pop, this waits until the product page is back and bound before clicking
        // again.
        waitFor { activity.findViewById<TextView>(R.id.text_product_detail_name)?.text?.isNotEmpty() == true }
        activity.requireViewById<TextView>(R.id.text_product_detail_write_review).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        val nav = NavHostFragment.findNavController(host)
        // Confirms the click navigated to the write-review destination rather than elsewhere.
        assertEquals(R.id.write_review_dest, nav.currentDestination?.id)
        val sheet = host.childFragmentManager.fragments.filterIsInstance<WriteReviewBottomSheet>().single()
        val viewModel = ViewModelProvider(sheet)[WriteReviewViewModel::class.java]
        waitFor { viewModel.fetchState.value is WriteReviewViewModel.ActionState.Success }
        assertEquals("C1001", viewModel.customerId)
        assertEquals("pat.lee@example.com", viewModel.email)

        // Four stars, then the form follows.
        val stars = sheet.requireView().findViewById<RatingBar>(R.id.rating_star_rating)
        // Sends right-arrow key presses through the RatingBar's key handler. The test relies on
        // four presses giving the rating of 4 that the final server check looks for.
        repeat(4) { stars.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)) }
        // Setting a rating brings in the form fragment inside the sheet's own child fragment
        // manager. The test waits for its view so that the form fields can be found.
        waitFor { sheet.childFragmentManager.fragments.any { it is WriteReviewFormFragment && it.view != null } }
        val form = sheet.childFragmentManager.fragments.filterIsInstance<WriteReviewFormFragment>().single().requireView()
        val submit = form.findViewById<Button>(R.id.button_write_review_submit)
        // Submit starts disabled because the required fields are still empty.
        assertEquals(false, submit.isEnabled)
        // Each input carries its template key as its view tag, so the fields are found by key.
        form.findViewWithTag<EditText>("headline").setText("Soft and true to size")
        form.findViewWithTag<EditText>("comments").setText("I wear it every week.")
        form.findViewWithTag<EditText>("nickname").setText("Pat")
        // "How does it fit?" is a dropdown (the form's DropDownViewHolder): True to size.
        val fit = form.findViewById<AutoCompleteTextView>(R.id.auto_complete_text)
        // Calls the dropdown's listener directly with position 1 and id 1 instead of opening the
        // popup. Parent and view are passed as null, so this works only while the listener uses
        // the position alone. The later check of the last field's value confirms the choice.
        fit.onItemClickListener!!.onItemClick(null, null, 1, 1L)
        // With every field filled and an option chosen, submit becomes enabled.
        assertEquals(true, submit.isEnabled)
        submit.performClick()

        // After a successful send, the success fragment replaces the form in the sheet's child
        // manager.
        waitFor { sheet.childFragmentManager.fragments.any { it is WriteReviewSuccessFragment && it.view != null } }
        val success = sheet.childFragmentManager.fragments.filterIsInstance<WriteReviewSuccessFragment>().single().requireView()
        // The headline view is bound only after the success screen has rendered.
        waitFor { success.findViewById<TextView>(R.id.headline_text) != null }
        assertEquals("Soft and true to size", success.findViewById<TextView>(R.id.headline_text).text.toString())
        // The order of the sent fields matches the template, which is why last() below is the fit
        // field.
        assertEquals(listOf("rating", "headline", "comments", "nickname", "fit"), viewModel.fieldsOrEmpty.map { it.key })
        // values?.single() requires exactly one selected option on the fit field.
        assertEquals("True to size", viewModel.fieldsOrEmpty.last().values?.single()?.value)

        success.findViewById<Button>(R.id.button_write_review_done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Done closes the sheet, and the nav controller lands back on the product detail
        // destination.
        assertEquals(R.id.product_detail_dest, nav.currentDestination?.id)

        // Reads the reviews straight from the server with a separate OkHttp request. This shows
        // that the submission reached the backend, not only the UI.
        val reviews = OkHttpClient().newCall(Request.Builder().url(server.url() + "m/1/l/en_US/product/410001/reviews?apikey=k").build())
            .execute().use { it.body!!.string() }
        // The body is passed as the failure message, so the actual JSON is shown when the
        // assertion fails.
        assertTrue(reviews, reviews.contains("Soft and true to size") && reviews.contains("\"rating\":4"))
    }
}
