/*
 * Creates a RoktSdkState during composition and keeps it across recompositions. By default it uses
 * a composition-scoped coroutine scope and a remembered nav controller.
 */
@file:JvmName("RoktSdkStateKt")

package com.raltetia.roktsdk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.DpSize
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.CoroutineScope

@Composable
public fun rememberRoktSdkState(
    windowSize: DpSize,
    breakpoint: Int,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    navController: NavHostController = rememberNavController(),
): RoktSdkState {
    // Breakpoint is not a remember key, so a change to the breakpoint alone keeps the earlier
    // state with its old value.
    return remember(navController, coroutineScope, windowSize) {
        RoktSdkState(
            navController = navController,
            coroutineScope = coroutineScope,
            windowSize = windowSize,
            breakpoint = breakpoint,
        )
    }
}
