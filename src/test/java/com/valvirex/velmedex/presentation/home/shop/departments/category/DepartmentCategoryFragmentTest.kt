/*
 * Robolectric test that opens a department through a departments deep link, waits for its category
 * list and checks each row's name and content description. It follows the same per-instance stub
 * server pattern as the other screen tests, with the server stopped after each test. Rows are read
 * from laid-out children, so the test idles the looper past the point where adapter items first
 * appear.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer
import java.time.Duration

/**
 * Departments and categories: the department link opens categories_dest with the department's category groups,
 * each group row described to accessibility services by its name and state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DepartmentCategoryFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theDepartmentLinkShowsItsCategories() {
        val activity = StartApp.launch("gap://departments/5001")
        val recycler = activity.requireViewById<RecyclerView>(R.id.recycler_department_categories)
        // Polls up to 100 rounds for adapter items. return@repeat only ends the current round, so
        // once items exist the remaining rounds return at once without sleeping.
        repeat(100) {
            if ((recycler.adapter?.itemCount ?: 0) > 0) return@repeat
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // An extra 100 ms of looper time after the items appear lets the recycler lay out the
        // children that the next lines read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val names = recycler.children.map { it.findViewById<TextView>(R.id.text_category_name).text.toString() }.toList()
        assertEquals(listOf("Tops", "Jeans"), names)
        // Each description is the row's name, a comma and its state, for example "Tops,
        // collapsed", so both groups are checked to start collapsed.
        val states = recycler.children.map { it.contentDescription.toString() }.toList()
        assertEquals(listOf("Tops, collapsed", "Jeans, collapsed"), states)
    }
}
