/*
 * Inflates the warning dialog's layout under Robolectric and drives the toolbar it binds:
 * setCustomTitle writes into the toolbar_title_view text view and shows it, empty and null titles
 * leave the earlier one in place, and setHideTitle(true) sets the title to GONE.
 */
package com.valvirex.common.ui.toolbar

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.databinding.DialogFragmentCyviTecWarningBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GapToolbarTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light_NoActionBar)

    /**
     * Each call inflates a fresh binding, so no title carries over between tests.
     */
    private fun toolbar() = DialogFragmentCyviTecWarningBinding.inflate(LayoutInflater.from(context)).toolbar

    @Test
    fun customTitleShowsInTheToolbarTitle() {
        val toolbar = toolbar()
        toolbar.setCustomTitle("Scan your card")

        val title = toolbar.findViewById<android.widget.TextView>(R.id.toolbar_title_view)
        assertEquals("Scan your card", title.text.toString())
        assertEquals(View.VISIBLE, title.visibility)
    }

    @Test
    fun emptyOrNullTitleKeepsThePreviousOneAndHideTitleRemovesIt() {
        val toolbar = toolbar()
        toolbar.setCustomTitle("Scan your card")
        // Both calls must change nothing; the assertion below still finds the first title.
        toolbar.setCustomTitle("")
        toolbar.setCustomTitle(null)

        val title = toolbar.findViewById<android.widget.TextView>(R.id.toolbar_title_view)
        assertEquals("Scan your card", title.text.toString())

        toolbar.setHideTitle(true)
        // GONE rather than INVISIBLE, so the title also gives up its space in the toolbar.
        assertEquals(View.GONE, title.visibility)
    }
}
