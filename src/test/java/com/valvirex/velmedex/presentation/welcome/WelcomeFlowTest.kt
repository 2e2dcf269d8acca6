/*
 * Builds the welcome activity directly under a plain Application. Tapping Join must start
 * SessionActivity, which, built from the recorded intent, selects its second tab. Tapping the
 * guest button must start HomeActivity, finish the welcome and flip the welcome-shown flag from
 * false to true.
 */
package com.valvirex.velmedex.presentation.welcome

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.home.HomeActivity
import com.valvirex.velmedex.presentation.session.SessionActivity
import datasource.WelcomeLocalDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomeFlowTest {

    /**
     * A getter, so each read returns the application of the running test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun joinOpensTheCreateAccountTabAndGuestGoesHome() {
        val welcome = Robolectric.buildActivity(WelcomeFlowActivity::class.java).setup().get()

        welcome.requireViewById<View>(R.id.welcome_join_button).performClick()
        val sessionIntent = shadowOf(welcome).nextStartedActivity
        assertEquals(SessionActivity::class.java.name, sessionIntent.component!!.className)
        // Robolectric records starts without running them, so the recorded intent is replayed into
        // a new SessionActivity.
        val session = Robolectric.buildActivity(SessionActivity::class.java, sessionIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Position 1 is the second tab, the one Join is expected to select.
        assertEquals(1, session.requireViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)

        // Checked before the guest tap, so Join alone must leave the flag unset.
        assertFalse(WelcomeLocalDataSource(context, false).isWelcomeShown())
        welcome.requireViewById<View>(R.id.welcome_guest_button).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        assertTrue(welcome.isFinishing)
        assertTrue(WelcomeLocalDataSource(context, false).isWelcomeShown())
    }
}
