/*
 * Drives the add-then-edit path for a shipping address through the running home activity, with a
 * stub server behind the API. The test stores an authenticated account straight into the database,
 * launches home by deep link, navigates to the address book and from then on works only through
 * views. It clicks the add row, fills the nested add form, picks a state from its dialog and
 * saves, then opens the new row's edit sheet and changes its street. Every step waits with
 * StartApp.waitFor for the asynchronous result, such as a nested form fragment gaining a view or
 * the list showing new text, before touching the next view.
 */
package com.valvirex.velmedex.presentation.home.profile.account.address.add

import account.data2.AccountMapper
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.home.HomeActivity
import com.valvirex.velmedex.presentation.home.profile.account.address.AddressBookFragment
import com.valvirex.velmedex.presentation.home.profile.account.address.edit.AddressEditFragment
import com.valvirex.velmedex.presentation.home.profile.account.address.edit.EditAddressBottomSheetFragment
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import start.StartApp
import stubs.backend.StubServer

/**
 * Address book and form: the signed-in shopper's book (account option "Shipping address") lists the
 * saved addresses; its add row opens the add-address sheet, whose address form (state picker, address check on
 * commerce/customers/addresses/validate) passes the address on; it is posted to shipping_addresses/v1 and then
 * shows in the book.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressAddFragmentTest {

    companion object {
        /**
         * One stub server for the class; its url goes into the API_URL property before the app is
         * launched, and stop shuts it down after the last test.
         */
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    /**
     * Collects every TextView's text under a view, depth first in child order; other leaf views
     * add nothing. Buttons and EditTexts extend TextView, so their text counts too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anAddressAddedFromTheBookIsSavedListedAndEdited() {
        runBlocking {
            // Saves the account entity through the DAO so the app starts signed in as this
            // customer without a sign-in flow; runBlocking makes the write finish before launch.
            VelmedexDatabase.getDatabase(RuntimeEnvironment.getApplication()).getProfileDao().saveAccount(
                AccountMapper().toEntity(Account(externalCustomerId = "C1001", userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus))
            )
        }
        // The cast fails the test if the deep link brings up a different activity.
        val home = StartApp.launch("gap://Home") as HomeActivity
        val navHost = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.address_book_dest)
        // A lambda rather than a value, so each call looks the RecyclerView up again; it exists
        // only once the book's view is built.
        val list = { home.findViewById<RecyclerView>(R.id.recycler_address_book) }
        // More than one child means the list holds at least one row besides the add row.
        StartApp.waitFor { list()?.let { it.childCount > 1 } == true }
        // The message lists every text found, so a failure shows what the list actually held.
        assertTrue(texts(list()).toString(), texts(list()).any { it.contains("100 Main St") })

        // The add row is found by its label rather than its position in the list.
        val addRow = (0 until list().childCount).map { list().getChildAt(it) }.first { texts(it).contains("Add an address") }
        addRow.performClick()
        // The add sheet is shown in the book fragment's own child fragment manager, so the book is
        // fetched as the nav host's primary fragment.
        val book = navHost.childFragmentManager.primaryNavigationFragment as AddressBookFragment
        // Returns null once the sheet is dismissed, which the later waits use as the sign that
        // saving closed it.
        fun sheet() = book.childFragmentManager.fragments.filterIsInstance<AddressAddBottomSheetFragment>().firstOrNull()
        // The form is a fragment nested inside the sheet; its view must exist before any field can
        // be found.
        StartApp.waitFor { sheet()?.childFragmentManager?.fragments?.any { it is AddressAddFragment && it.view != null } == true }
        val form = sheet()!!.childFragmentManager.fragments.first { it is AddressAddFragment }.requireView()
        // The address form: typed fields, the state from its picker, then the server's address check.
        fun type(id: Int, text: String) = form.findViewById<EditText>(id).setText(text)
        type(R.id.edit_first_name, "Pat")
        type(R.id.edit_last_name, "Lee")
        type(R.id.edit_address_line_1, "500 Howard St")
        type(R.id.edit_city, "San Francisco")
        type(R.id.edit_zip_code, "94105")
        type(R.id.edit_day_phone, "4155550100")
        // The state field opens a picker dialog instead of taking typed text.
        form.findViewById<EditText>(R.id.edit_state).performClick()
        StartApp.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val states = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // California is found by label, so the test does not depend on the order of the state
        // list.
        val california = (0 until states.adapter.count).first { states.adapter.getItem(it) == "California" }
        // performItemClick with a null view still calls the list's item click listener with this
        // position and id.
        states.performItemClick(null, california, california.toLong())
        // The picker writes the full state name into the field.
        assertTrue(form.findViewById<EditText>(R.id.edit_state).text.toString() == "California")
        form.findViewById<Button>(R.id.button_address_save).performClick()
        // Saving checks and posts the address; both conditions are needed, since the sheet closing
        // does not mean the list has reloaded.
        StartApp.waitFor { sheet() == null && texts(list()).any { it.contains("500 Howard St") } }

        assertTrue(sheet() == null)
        assertTrue(texts(list()).toString(), texts(list()).any { it.contains("500 Howard St") })

        // The saved address opens the edit sheet, its form filled; the changed address is checked, sent and listed.
        val row = (0 until list().childCount).map { list().getChildAt(it) }.first { texts(it).any { t -> t.contains("500 Howard St") } }
        // The row's "Edit" link (the address details' view c).
        row.findViewById<View>(R.id.b).findViewById<View>(R.id.c).performClick()
        // The edit sheet also lives in the book's child fragment manager, with its own nested edit
        // fragment.
        fun editSheet() = book.childFragmentManager.fragments.filterIsInstance<EditAddressBottomSheetFragment>().firstOrNull()
        StartApp.waitFor { editSheet()?.childFragmentManager?.fragments?.any { it is AddressEditFragment && it.view != null } == true }
        val edit = editSheet()!!.childFragmentManager.fragments.first { it is AddressEditFragment }.requireView()
        // The edit form is filled after it opens, so the street line is waited on before it is
        // overwritten.
        StartApp.waitFor { edit.findViewById<EditText>(R.id.edit_address_line_1).text.toString() == "500 Howard St" }
        edit.findViewById<EditText>(R.id.edit_address_line_1).setText("550 Howard St")
        edit.findViewById<Button>(R.id.button_address_save).performClick()
        // Same two-part wait as for the add: the edit sheet gone and the changed street listed.
        StartApp.waitFor { editSheet() == null && texts(list()).any { it.contains("550 Howard St") } }

        assertTrue(texts(list()).toString(), texts(list()).any { it.contains("550 Howard St") })
        // The old street must be gone, showing the row was changed in place rather than a second
        // address added.
        assertTrue(texts(list()).none { it.contains("500 Howard St") })
    }
}
