package start

import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexApp
import com.valvirex.velmedex.presentation.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeStartTest {

    @Test
    fun theAppStartsOnTheHomeTab() {
        val activity = StartApp.launch(null)

        assertTrue(RuntimeEnvironment.getApplication() is VelmedexApp)
        assertTrue(activity is HomeActivity)
        assertEquals(R.id.featured_dest, activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
        assertEquals("Home", activity.requireViewById<TextView>(R.id.toolbar_title).text.toString())
    }
}
