/*
 * Checks that, with the engagement SDK enabled, opening the Bag tab sends one page_view event for
 * the bag. The stub backend runs as usual, and a JDK HttpServer on loopback sits between the SDK
 * and that backend. The local server forwards every request to the backend and relays the reply.
 * It also records the JSON bodies of events the backend answered with 200. The test turns the SDK
 * on in settings and points its base URL at the local server. It then opens the Bag tab, polls for
 * a page_view, and checks its page type, path and restricted flag.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.app.Application
import android.content.Context
import android.os.Looper
import com.garnora.granifysdk.Beltato
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sun.net.httpserver.HttpServer
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Engagement SDK: with Beltato on, opening the Bag tab sends the stand-in the bag's CART page view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BagBeltatoTrackingTest {

    /**
     * Created with each test instance, so it starts and publishes its URL before the test reads
     * the config.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    // The SDK talks to the stand-in through this front, which keeps the events the stand-in accepted.
    private val accepted = CopyOnWriteArrayList<JSONObject>()
    /**
     * Port 0 lets the JDK choose a free port, read back below through front.address.port; a
     * backlog of 0 takes the system default.
     */
    private val front = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // With no executor set, the JDK server runs handlers on its own thread rather than the
        // test thread, which is why the events go into a CopyOnWriteArrayList.
        createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes()
            // The request path loses its leading slash before it is appended to the backend URL,
            // so "/beltato/v1/events" becomes "beltato/v1/events".
            val connection = URL(server.url() + exchange.requestURI.path.removePrefix("/")).openConnection() as HttpURLConnection
            // Every request is forwarded as a POST with the original body, whatever method the SDK
            // used.
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body) }
            // HttpURLConnection's inputStream throws on error statuses, so the body of any non-200
            // reply is read from errorStream.
            val reply = (if (connection.responseCode == 200) connection.inputStream else connection.errorStream).readBytes()
            // Only bodies the backend accepted with 200 on the events path are recorded, so failed
            // sends and other calls are not counted.
            if (connection.responseCode == 200 && exchange.requestURI.path.endsWith("beltato/v1/events")) accepted.add(JSONObject(String(body)))
            // The SDK gets the backend's status and body unchanged; for an empty reply the length
            // is 0, which the JDK server treats as chunked mode, and closing the stream ends it.
            exchange.sendResponseHeaders(connection.responseCode, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        // Started while the test instance is being built, so it is listening before the SDK's base
        // URL points at it.
        start()
    }

    /**
     * Stops the local server first, then the backend it forwards to.
     */
    @After
    fun stop() {
        // stop(0) closes it without waiting for exchanges still in progress.
        front.stop(0)
        server.stop()
    }

    /**
     * The one scenario: the Bag tab's page view.
     */
    @Test
    fun theBagTabSendsItsPageView() {
        val app = RuntimeEnvironment.getApplication()
        val config = VelmedexConfig.getInstance(app)
        // commit() writes the flag synchronously, so it is stored before the manager is read on
        // the next line.
        app.getSharedPreferences(VelmedexConfig.SETTINGS, Context.MODE_PRIVATE).edit().putBoolean("beltato_enabled", true).commit()
        // The !! fails the test at once if the manager is null.
        config.beltatoManager!!
        // The trailing slash matters: request paths are built on this base, and the handler drops
        // their leading slash before forwarding.
        Beltato.instance.baseUrl = "http://127.0.0.1:${front.address.port}/"

        // Launches home via its deep link.
        val home = StartApp.launch("gap://Home")
        // Selecting the Bag tab triggers the page view.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        // Each poll advances the main looper by 50 ms, so work posted with a delay runs between
        // the checks for an accepted page_view.
        StartApp.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); accepted.any { it.getString("e") == "page_view" } }

        // single() fails if more than one page_view was accepted.
        val pageView = accepted.single { it.getString("e") == "page_view" }
        // The page type sent for the bag must be CART.
        assertEquals("CART", pageView.getString("pageType"))
        // The path names the fragment that sent the event.
        assertEquals("MyBagNorthStarFragment", pageView.getString("path"))
        // The event's ed object must carry restricted as false.
        assertEquals(false, pageView.getJSONObject("ed").getBoolean("restricted"))
    }
}
