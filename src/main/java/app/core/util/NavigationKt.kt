package app.core.util

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavDirections

/**
 * Calls navigate() from the NavController so long as the current destination
 * contains the action for the given directions.
 */
fun NavController.navigateSafely(direction: NavDirections, navOptions: NavOptions? = null) {
    // Does the current destination contain the action?
    if (currentDestination?.getAction(direction.actionId) != null) {
        navigate(direction, navOptions)
    }
}

/**
 * Does nothing when the back stack is empty; the value goes to the current entry's handle, not the
 * previous one's.
 */
fun <T> NavController.setSavedStateValue(key: String, value: T) {
    val currentBackStackEntry = currentBackStackEntry
    currentBackStackEntry?.savedStateHandle?.set(key, value)
}
