/*
 * Inflates generated view bindings for two dialogs and the shipping screen through a Material
 * theme. It checks that views reached through included kit layouts carry their inner ids, and that
 * binding a layout without the expected ids throws.
 */
package com.valvirex.velmedex.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.valvirex.mobile.gap.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bindings find every view they bind in the layouts that ship in src/main/res, kit views included. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KitBindingsTest {

    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light_NoActionBar)
    )

    @Test
    fun dialogBindingsInflateTheirLayoutsWithTheKitViews() {
        val states = DialogFragmentStatesBinding.inflate(inflater)
        assertNotNull(states.titleSeparator.findViewById(R.id.top_separator))
        assertNotNull(states.recyclerButtonSeparator.findViewById(R.id.bottom_separator))

        val info = DialogFragmentInfoBinding.inflate(inflater)
        info.header.setTitle("Shipping")
        assertNotNull(info.header.findViewById(R.id.button_close))

        val shipping = FragmentShippingBinding.inflate(inflater)
        // The loader binding's root must be a direct child of the screen's root, not nested inside
        // another container.
        assertSame(shipping.root, shipping.loader.root.parent)
    }

    @Test(expected = NullPointerException::class)
    fun bindingAViewWithoutTheBoundIdsFails() {
        // A generated bind looks up each required id and throws NullPointerException when one is
        // missing, which the loader layout triggers.
        DialogFragmentStatesBinding.bind(inflater.inflate(R.layout.loader, null, false))
    }
}
