/*
 * Holds the nav controller, coroutine scope, window size and breakpoint for the SDK UI, and
 * exposes the current destination to composables. Back, offer-changed and next-offer actions are
 * all mapped onto popping the back stack.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import kotlinx.coroutines.CoroutineScope

public class RoktSdkState(
    public val navController: NavHostController,
    public val coroutineScope: CoroutineScope,
    public val windowSize: DpSize,
    public val breakpoint: Int,
) {

    /**
     * Readable only from composition because it observes the back stack as state; it is null while
     * no entry exists.
     */
    public val currentDestination: NavDestination?
        @Composable
        get() = navController.currentBackStackEntryAsState().value?.destination

    /**
     * Handles a back click by popping the navigation back stack.
     */
    public fun onBackClick() {
        navController.popBackStack()
    }

    public fun onOfferChanged() {
        navController.popBackStack()
    }

    public fun onNextOffer() {
        navController.popBackStack()
    }
}
