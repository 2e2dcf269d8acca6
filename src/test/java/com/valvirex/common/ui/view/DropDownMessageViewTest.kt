/*
 * Builds the drop-down message view under the app theme and checks two things: setMessage shows a
 * plain string, visible, in the dropdown_message_view text view, and a spannable message switches
 * that text view to LinkMovementMethod so its spans can take taps.
 */
package com.valvirex.common.ui.view

import android.app.Application
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import com.valvirex.mobile.gap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DropDownMessageViewTest {

    private fun view(): DropDownMessageView {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppThemeGap)
        // buildAttributeSet().build() yields an empty attribute set, so the view gets its XML
        // constructor with theme defaults only.
        return DropDownMessageView(context, Robolectric.buildAttributeSet().build())
    }

    @Test
    fun messageShowsInTheBrandThemeAndLinksBecomeTappable() {
        val view = view()
        val text = view.findViewById<TextView>(R.id.dropdown_message_view)

        view.setMessage("Item added to bag")
        assertEquals("Item added to bag", text.text.toString())
        assertEquals(View.VISIBLE, text.visibility)

        view.setMessage(SpannableString("See details"))
        assertTrue(text.movementMethod is LinkMovementMethod)
    }
}
