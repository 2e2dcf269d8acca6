package com.valvirex.velmedex.presentation.home

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.shell.KillSwitchState
import com.google.gson.JsonObject
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.StartApp
import stubs.backend.StubServer

/**
 * Kill switch: under VelmedexApp, a start of the home shell after a day away (ForegroundTracker) runs the shell's
 * kill switch (GET killswitch/status/{brandName}/android); a version below the brand's minimum gets the forced update.
 */
@RunWith(RobolectricTestRunner::class)
class HomeKillSwitchTest {

    companion object {
        private lateinit var server: StubServer

        // Before the Application starts, which fixes the API base URL.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun anAppBelowTheMinimumVersionMustUpdate() {
        // The stand-in's brand content (data.json) names the minimum version; raise it above the app's 14.1.0.
        val data = StubServer::class.java.getDeclaredField("data").apply { isAccessible = true }.get(server) as JsonObject
        data.getAsJsonArray("content").forEach { (it as JsonObject).addProperty("minimumVersion", "99.0.0") }

        val home = StartApp.launch("gap://Home")
        StartApp.waitFor { KillSwitchState.updateAvailable.value == true }
        assertEquals("A new version of the app is available. Please update to continue.", KillSwitchState.userMessage)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Update available", dialog.findViewById<TextView>(R.id.dialog_title)!!.text.toString())
        assertFalse(shadowOf(dialog).isCancelable)
        // Update opens the store page of the app's package, on the API host the setting names.
        dialog.findViewById<android.widget.Button>(com.appsflyer.R.id.dialog_button)!!.performClick()
        assertEquals("${server.url()}store/apps/details?id=org.example.storeapp", shadowOf(home).nextStartedActivity.dataString)
    }
}
