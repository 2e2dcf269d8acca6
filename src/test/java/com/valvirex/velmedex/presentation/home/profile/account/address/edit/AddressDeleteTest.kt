/*
 * Checks that deleting a saved address from its edit sheet removes it from the address book,
 * running the home activity against a stub server. The test stores an authenticated account in the
 * database, launches home, navigates to the book and waits for the row whose text contains the
 * street. It opens that row's edit sheet through the row's nested views, waits for the edit
 * fragment inside the sheet to have a view, and presses delete. It then waits until the sheet is
 * gone and the list no longer holds the street, and asserts both.
 */
package com.valvirex.velmedex.presentation.home.profile.account.address.edit

import account.data2.AccountMapper
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/**
 * Address book: a saved address's edit sheet deletes it (DELETE shipping_addresses/v1/{id}); the sheet
 * closes and the book, loaded again, no longer lists it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressDeleteTest {

    companion object {
        /**
         * One stub server for the class, its url put into the API_URL property before the app is
         * launched; stop shuts it down afterwards.
         */
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    /**
     * Collects every TextView's text under a view, depth first; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aSavedAddressIsDeletedFromItsEditSheet() {
        runBlocking {
            // Signs the customer in by writing the account entity straight to the database;
            // runBlocking makes the write finish before launch.
            VelmedexDatabase.getDatabase(RuntimeEnvironment.getApplication()).getProfileDao().saveAccount(
                AccountMapper().toEntity(Account(externalCustomerId = "C1001", userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus))
            )
        }
        val home = StartApp.launch("gap://Home") as HomeActivity
        val navHost = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.address_book_dest)
        val list = { home.findViewById<RecyclerView>(R.id.recycler_address_book) }
        // Waits for this particular street rather than a row count, since the row to delete must
        // be on screen before it can be found.
        StartApp.waitFor { list()?.let { l -> texts(l).any { it.contains("100 Main St") } } == true }

        // The row is picked by the street text it shows, not by position.
        val row = (0 until list().childCount).map { list().getChildAt(it) }.first { texts(it).any { t -> t.contains("100 Main St") } }
        // The row's "Edit" link (the address details' view c).
        row.findViewById<View>(R.id.b).findViewById<View>(R.id.c).performClick()
        // The edit sheet is shown in the book fragment's child fragment manager, so the book is
        // fetched as the nav host's primary fragment.
        val book = navHost.childFragmentManager.primaryNavigationFragment as AddressBookFragment
        fun editSheet() = book.childFragmentManager.fragments.filterIsInstance<EditAddressBottomSheetFragment>().firstOrNull()
        // The delete button belongs to the edit fragment nested in the sheet, so its view must
        // exist first.
        StartApp.waitFor { editSheet()?.childFragmentManager?.fragments?.any { it is AddressEditFragment && it.view != null } == true }
        val edit = editSheet()!!.childFragmentManager.fragments.first { it is AddressEditFragment }.requireView()
        edit.findViewById<Button>(R.id.button_address_delete).performClick()
        // Both conditions are needed: the sheet closing alone does not mean the reloaded list has
        // arrived.
        StartApp.waitFor { editSheet() == null && texts(list()).none { it.contains("100 Main St") } }

        assertTrue(editSheet() == null)
        // The message prints the list's texts, so a failure shows what was still listed.
        assertTrue(texts(list()).toString(), texts(list()).none { it.contains("100 Main St") })
    }
}
