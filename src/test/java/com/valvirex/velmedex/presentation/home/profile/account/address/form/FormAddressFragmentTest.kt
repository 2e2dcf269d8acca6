/*
 * Walks the add-address sheet through three submits in the running app, against a stub server.
 * Saving with nothing typed must mark the required fields and keep the sheet open. A street line
 * with no house number must fail the form's own rule, while fields that now hold text lose their
 * errors. With the number moved to the end, the line passes locally but the server check does not
 * recognize it, so a confirm dialog opens whose positive button saves it as entered. The same form
 * view and save button serve all three submits, since the sheet stays open until the last one.
 */
package com.valvirex.velmedex.presentation.home.profile.account.address.form

import account.data2.AccountMapper
import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.StartApp
import stubs.backend.StubServer

/**
 * The address form's checks: empty required fields are marked and nothing is sent; a street line without a number
 * fails the form's rule; an address the check does not recognize (no leading house number) is confirmed in a dialog, and "use as entered" saves it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormAddressFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /**
     * Collects every TextView's text under a view, depth first; used to find the add row and the
     * saved street.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun missingFieldsAreMarkedAndAnUnrecognizedAddressIsConfirmed() {
        runBlocking {
            // Signs the customer in through the DAO; runBlocking finishes the write before the app
            // launches.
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
        fun sheet() = book.childFragmentManager.fragments.filterIsInstance<AddressAddBottomSheetFragment>().firstOrNull()
        // The first-name field on the sheet's view is the sign that the form is built.
        StartApp.waitFor { sheet()?.view?.findViewById<View>(R.id.edit_first_name) != null }
        val form = sheet()!!.requireView()
        // Found once and clicked three times, which only works because the sheet stays open until
        // the final save.
        val save = form.findViewById<Button>(R.id.button_address_save)

        // Nothing typed: the required fields show their errors and the sheet stays open.
        save.performClick()
        // TextInputLayout.error is null while no error is shown, so a non-null value means the
        // field is marked.
        StartApp.waitFor { form.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.layout_first_name).error != null }
        // City is checked too, showing that more than one required field is marked.
        assertTrue(form.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.layout_city).error != null)
        // An invalid form must not close the sheet.
        assertTrue(sheet() != null)

        fun type(id: Int, text: String) = form.findViewById<EditText>(id).setText(text)
        type(R.id.edit_first_name, "Pat")
        type(R.id.edit_last_name, "Lee")
        // A street with no house number, so the form's own rule rejects it.
        type(R.id.edit_address_line_1, "Howard St")
        type(R.id.edit_city, "San Francisco")
        type(R.id.edit_zip_code, "94105")
        type(R.id.edit_day_phone, "4155550100")
        // The state comes from the picker dialog, as in the other form tests.
        form.findViewById<EditText>(R.id.edit_state).performClick()
        StartApp.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val states = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // California is found by label, so the test does not depend on the list order.
        val california = (0 until states.adapter.count).first { states.adapter.getItem(it) == "California" }
        states.performItemClick(null, california, california.toLong())
        // This save must stop at the local rule, leaving the sheet open.
        save.performClick()
        // A street line without a number fails the form's own rule; nothing is sent.
        StartApp.waitFor { form.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.layout_address_line_1).error != null }
        // First name now has text, so its earlier error must be cleared on this submit, not kept
        // from the first one.
        assertTrue(form.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.layout_first_name).error == null)
        assertTrue(sheet() != null)

        // The number is moved to the end: the line passes the local rule, but with no leading
        // number the server check does not recognize it.
        type(R.id.edit_address_line_1, "Howard St 500")
        // The dialog awaited next is told apart from the state picker by its negative button's
        // label, the edit-address string.
        save.performClick()

        // No leading house number: the check does not recognize it, and the dialog offers to use it as entered.
        StartApp.waitFor {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && it.getButton(DialogInterface.BUTTON_NEGATIVE)?.text == home.getString(R.string.part9g_edit_address) } == true
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button keeps the address as entered; the wait ends when the sheet is closed
        // and the list shows the line exactly as typed.
        StartApp.waitFor { sheet() == null && texts(list()).any { it.contains("Howard St 500") } }
        // The message prints the list's texts, so a failure shows what was listed instead.
        assertTrue(texts(list()).toString(), texts(list()).any { it.contains("Howard St 500") })
    }
}
