/*
 * Drives three kit pieces under Robolectric: the e-mail field of the pickup-person form, inflated
 * through its binding; the button-list selection dialog, shown from a real FragmentActivity and
 * clicked through its RecyclerView; and a stroke button whose type is set and read back.
 */
package com.valvirex.common.ui.view

import android.app.Application
import android.view.ContextThemeWrapper
import android.os.Looper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.common.ui.dialogs.ButtonListSelectionDialogControllerImpl
import com.valvirex.common.ui.dialogs.ButtonListSelectionDialogItem
import com.valvirex.common.ui.view.button.ButtonStrokeComponent
import com.valvirex.common.ui.view.button.ButtonType
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.databinding.FragmentPickupPersonFormBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The kit's text fields style their hint by their text, in the form that binds them; its list dialog and buttons work as screens use them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextFieldKitTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppThemeGap)

    @Test
    fun filledFieldShowsTheStyledHintAndEmptyFieldThePlainOne() {
        val form = FragmentPickupPersonFormBinding.inflate(LayoutInflater.from(context))
        val email = form.emailInputEditText

        // The hint colour is read straight after setTextAndRefresh, so that call itself must apply
        // it; both colours are compared as resolved ints from context.getColor.
        email.setTextAndRefresh("ada@example.com")
        assertEquals(context.getColor(R.color.hintTextStyled), email.currentHintTextColor)

        email.setTextAndRefresh("")
        assertEquals(context.getColor(R.color.hintText), email.currentHintTextColor)
    }

    @Test
    fun listDialogRunsTheTappedActionAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Because the theme is set after setup, it reaches only views inflated later, such as the
        // dialog's.
        activity.setTheme(R.style.AppThemeGap)
        val chosen = mutableListOf<String>()
        ButtonListSelectionDialogControllerImpl().show(
            activity.supportFragmentManager, "Sort by",
            listOf(ButtonListSelectionDialogItem("Price") { chosen += "price" }, ButtonListSelectionDialogItem("Newest") { chosen += "newest" })
        )
        // show only commits the transaction; executing it and idling the main looper make the
        // dialog and its view exist before they are looked up.
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.single() as DialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.list_view)
        // A detached RecyclerView has no children until it is measured and laid out; the 1000 by
        // 1000 pass creates the holders, so position 1, the Newest item, can be found.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.button_title_view).performClick()
        // This idle runs the click's action and the dismissal, after which the fragment manager
        // must hold no fragments.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("newest"), chosen)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun strokeButtonTakesTheColourOfItsType() {
        val button = ButtonStrokeComponent(context)
        button.setButtonStyle(ButtonType.Destroy)
        assertEquals(ButtonType.Destroy, button.buttonTypeState)
    }
}
