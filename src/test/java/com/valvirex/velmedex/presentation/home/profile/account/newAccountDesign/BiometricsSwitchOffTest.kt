/*
 * Stores biometrics as enabled before signing in and launching, so the account screen first shows
 * the switch on. The test clicks the switch overlay, polls until the stored preference reads
 * false, and checks that the switch then shows unchecked. Each test instance starts its own
 * StubServer, and @After stops it.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.preferences.impl.BiometricsPreferences
import com.valvirex.velmedex.presentation.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Biometrics switch: with biometrics on, turning the switch off turns them off and the switch stays off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BiometricsSwitchOffTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun turningTheSwitchOffLeavesItOff() {
        // The flag is set before launch, so it is already stored when the screen first binds the
        // switch row. The same prefs object is polled later for the change.
        val prefs = BiometricsPreferences(RuntimeEnvironment.getApplication()).apply { setBiometricEnabled(true) }
        StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home") as HomeActivity
        (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.navigate(R.id.myAccountFragment)
        StartApp.waitFor { home.findViewById<TextView>(R.id.text_account_greeting)?.text?.contains("Pat") == true }
        val options = home.findViewById<RecyclerView>(R.id.recycler_account_options)
        val title = home.getString(R.string.option_biometrics)
        // Scans once and returns null if the row is not bound, so callers either wrap it in
        // waitFor or assert with !!.
        fun switchRow(): View? = (0 until options.adapter!!.itemCount).firstNotNullOfOrNull { position ->
            options.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            options.findViewHolderForAdapterPosition(position)?.itemView
                ?.takeIf { it.findViewById<TextView>(R.id.text_switch_option)?.text == title }
        }
        StartApp.waitFor { switchRow() != null }
        // This precondition confirms the seeded preference reached the UI before the switch is
        // turned off.
        assertTrue(switchRow()!!.findViewById<SwitchCompat>(R.id.switch_option).isChecked)

        switchRow()!!.findViewById<View>(R.id.view_switch_action_overlay).performClick()
        // The preference is written after the click is handled, so the test polls until it reads
        // false.
        StartApp.waitFor { !prefs.isBiometricEnabled() }
        assertFalse(prefs.isBiometricEnabled())
        // switchRow is called again so the state is read from the row bound now, after the click.
        assertFalse(switchRow()!!.findViewById<SwitchCompat>(R.id.switch_option).isChecked)
    }
}
