/*
 * Checks the error screen on its own: a bare activity that implements ErrorFragment.Listener hosts
 * an ErrorFragment built by newInstance from an error type and a message. The test reads the title
 * and message views, clicks retry, and checks the host's counter to see that the click reached the
 * listener. No server is started, so what the screen shows comes only from the fragment's
 * arguments.
 */
package com.valvirex.velmedex.presentation.error

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.valvirex.mobile.gap.R
import resiliency.ResiliencyErrorType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorFragmentTest {

    /** Hosts the error screen the way the app's activities do: it takes the retry. */
    class HostActivity : AppCompatActivity(), ErrorFragment.Listener {
        /**
         * Counts calls to clearErrorHandler, so the test can check that one click gives exactly
         * one retry.
         */
        var retries = 0
        override fun clearErrorHandler() {
            retries++
        }
    }

    @Test
    fun theErrorScreenShowsTheErrorAndRetryClearsIt() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ErrorFragment.newInstance(ResiliencyErrorType.POOR_CONNECTION, "CODE: -400 \nMESSAGE: Poor Connection."))
            .commitNow()
        // Runs pending main-looper work so the fragment's views are bound before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Your connection seems slow or offline", host.requireViewById<TextView>(R.id.error_title).text.toString())
        assertEquals("CODE: -400 \nMESSAGE: Poor Connection.", host.requireViewById<TextView>(R.id.error_message).text.toString())
        host.requireViewById<View>(R.id.error_retry_button).performClick()
        assertEquals(1, host.retries)
    }
}
