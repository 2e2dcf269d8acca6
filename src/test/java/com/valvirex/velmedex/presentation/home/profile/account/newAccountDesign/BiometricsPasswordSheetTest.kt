/*
 * The test signs in, opens the account screen and clicks the biometrics row's switch overlay. It
 * then looks up the password sheet by its TAG in the AccountFragment's child fragment manager. The
 * test types a password, waits for the next button to become enabled, and submits. Once the field
 * shows the wrong-credentials error, it cancels the sheet's dialog and checks that the sheet is
 * gone, the switch is unchecked and BiometricsPreferences reports biometrics off. The switchRow
 * and sheet local functions repeat their lookups on every call, so each check sees the views and
 * fragment that exist at that moment.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.preferences.impl.BiometricsPreferences
import com.valvirex.velmedex.presentation.home.HomeActivity
import com.valvirex.velmedex.presentation.session.profile.signin.password.biometrics.PasswordForBiometricsBottomSheetFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/**
 * Biometrics switch: turning it on asks for the password in PasswordForBiometricsBottomSheetFragment, which
 * checks it by signing the stored shopper in again; a wrong one is refused on the field, and closing the sheet leaves
 * biometrics off. (The right password goes on to the system's biometric prompt, which needs the AndroidKeyStore
 * that Robolectric lacks.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BiometricsPasswordSheetTest {

    /**
     * One server is shared by the class and stopped after the class. Nothing in this file clears
     * the sign-in between tests.
     */
    companion object {
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    @Test
    fun theSwitchAsksForThePasswordAndAWrongOneIsRefused() {
        StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home") as HomeActivity
        val navHost = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.myAccountFragment)
        StartApp.waitFor { home.findViewById<TextView>(R.id.text_account_greeting)?.text?.contains("Pat") == true }
        val options = home.findViewById<RecyclerView>(R.id.recycler_account_options)
        val title = home.getString(R.string.option_biometrics)
        // Each call rescans the options from position 0 and waits until the biometrics row is
        // bound. After the sheet closes, it therefore returns the currently bound row, not an
        // earlier view.
        fun switchRow(): View {
            var row: View? = null
            StartApp.waitFor {
                row = (0 until options.adapter!!.itemCount).firstNotNullOfOrNull { position ->
                    options.scrollToPosition(position)
                    shadowOf(Looper.getMainLooper()).idle()
                    options.findViewHolderForAdapterPosition(position)?.itemView
                        ?.takeIf { it.findViewById<TextView>(R.id.text_switch_option)?.text == title }
                }
                row != null
            }
            return row!!
        }
        // The click goes to the overlay view over the switch, not to the SwitchCompat itself.
        switchRow().findViewById<View>(R.id.view_switch_action_overlay).performClick()

        // The cast assumes the primary navigation fragment is the account screen, so it throws if
        // the navigation has not landed there.
        val account = navHost.childFragmentManager.primaryNavigationFragment as AccountFragment
        // as? returns null while the sheet is not yet added or after it is removed, which lets the
        // waits below poll on its presence and on its absence.
        fun sheet() = account.childFragmentManager.findFragmentByTag(PasswordForBiometricsBottomSheetFragment.TAG)
            as? PasswordForBiometricsBottomSheetFragment
        StartApp.waitFor { sheet()?.view != null }
        val view = sheet()!!.requireView()
        val password = view.findViewById<TextInputLayout>(R.id.password_sign_in_input)
        val next = view.findViewById<View>(R.id.sign_in_button)
        password.editText!!.setText("Wrong123!")
        // The next button is only clicked once it is enabled after the password text is set.
        StartApp.waitFor { next.isEnabled }
        next.performClick()
        // The error appears only after the sign-in attempt against the stub server has come back,
        // so the test polls for it.
        StartApp.waitFor { password.error != null }
        assertEquals(home.getString(R.string.session_sign_in_wrong_credentials), password.error.toString())

        // Closing the sheet without a password: biometrics stay off and the switch shows it.
        sheet()!!.dialog!!.cancel()
        StartApp.waitFor { sheet() == null }
        assertFalse(switchRow().findViewById<SwitchCompat>(R.id.switch_option).isChecked)
        // A new BiometricsPreferences over the application context reads the stored flag, so the
        // check covers persisted state as well as the switch.
        assertFalse(BiometricsPreferences(RuntimeEnvironment.getApplication()).isBiometricEnabled())
        assertTrue(sheet() == null)
    }
}
