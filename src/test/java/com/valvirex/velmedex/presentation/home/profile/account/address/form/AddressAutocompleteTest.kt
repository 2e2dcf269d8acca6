/*
 * Checks the street-line autocomplete of the add-address form in the running app. After storing a
 * signed-in account and opening the add sheet from the address book, the test types a partial
 * street into the first address line. It waits for the suggestions dialog, checks the first
 * suggestion's text and picks it. Picking fetches that place's details, which fill the street,
 * city, state and ZIP fields; the test waits on the ZIP field and then compares all four at once.
 */
package com.valvirex.velmedex.presentation.home.profile.account.address.form

import account.data2.AccountMapper
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.home.HomeActivity
import com.valvirex.velmedex.presentation.home.profile.account.address.AddressBookFragment
import com.valvirex.velmedex.presentation.home.profile.account.address.add.AddressAddBottomSheetFragment
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.StartApp
import stubs.backend.StubServer

/**
 * The address form's autocomplete: a typed street line offers the Places suggestions (the stand-in's
 * addresses and stores matching the text), and the picked one's place details fill the street, city, state and ZIP.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressAutocompleteTest {

    companion object {
        /**
         * One stub server for the class, its url placed in the API_URL property before the app is
         * launched; stop shuts it down afterwards.
         */
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    /**
     * Collects every TextView's text under a view, depth first; used here to find the add row by
     * its label.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aTypedStreetOffersASuggestionThatFillsTheForm() {
        runBlocking {
            // Signs the customer in through the DAO so the book loads for this customer;
            // runBlocking finishes the write before launch.
            VelmedexDatabase.getDatabase(RuntimeEnvironment.getApplication()).getProfileDao().saveAccount(
                AccountMapper().toEntity(Account(externalCustomerId = "C1001", userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus))
            )
        }
        val home = StartApp.launch("gap://Home") as HomeActivity
        val navHost = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.address_book_dest)
        val list = { home.findViewById<RecyclerView>(R.id.recycler_address_book) }
        // More than one child means the add row and at least one other row are laid out.
        StartApp.waitFor { list()?.let { it.childCount > 1 } == true }
        (0 until list().childCount).map { list().getChildAt(it) }.first { texts(it).contains("Add an address") }.performClick()
        val book = navHost.childFragmentManager.primaryNavigationFragment as AddressBookFragment
        // The fields are found through the sheet's own view, which is null until the sheet has
        // been built.
        fun form() = book.childFragmentManager.fragments.filterIsInstance<AddressAddBottomSheetFragment>().firstOrNull()?.view
        // Waiting for the street field means the form is ready to take text.
        StartApp.waitFor { form()?.findViewById<View>(R.id.edit_address_line_1) != null }

        // Only the text is set, with no key events, and that alone is expected to start the
        // suggestion lookup.
        form()!!.findViewById<EditText>(R.id.edit_address_line_1).setText("890 mark")
        // Suggestions appear in an AlertDialog, so the test waits for the latest dialog to be
        // showing.
        StartApp.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val suggestions = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The first suggestion's string form is its full one-line address.
        assertEquals("890 Market St, San Francisco, CA 94102", suggestions.adapter.getItem(0).toString())
        // A null view is enough for performItemClick to call the click listener with position 0.
        suggestions.performItemClick(null, 0, 0L)

        fun text(id: Int) = form()!!.findViewById<EditText>(id).text.toString()
        // The ZIP is waited on as the sign that the place details arrived and were written into
        // the form.
        StartApp.waitFor { text(R.id.edit_zip_code) == "94102" }
        // The state field holds the full state name, as the picker writes it, while the other
        // fields take the street, city and ZIP parts.
        assertEquals(
            listOf("890 Market St", "San Francisco", "California", "94102"),
            listOf(text(R.id.edit_address_line_1), text(R.id.edit_city), text(R.id.edit_state), text(R.id.edit_zip_code))
        )
    }
}
