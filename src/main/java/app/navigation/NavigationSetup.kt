package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Joins the bottom bar to the NavController: a tapped item opens the destination of the same id
 * (popping back to the graph's start, each tab keeping its state), and the item of the shown
 * destination, or of the graph holding it, is checked.
 */
object NavigationSetup {
    fun setupWithNavController(bottomNavigationView: BottomNavigationView, navController: NavController) {
        bottomNavigationView.setOnItemSelectedListener { item ->
            val options = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)
                .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
                .build()
            navController.navigate(item.itemId, null, options)
            true
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            destination.hierarchy.firstNotNullOfOrNull { bottomNavigationView.menu.findItem(it.id) }?.isChecked = true
        }
    }
}
