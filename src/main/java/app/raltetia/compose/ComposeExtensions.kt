package app.raltetia.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.window.layout.WindowMetricsCalculator

/**
 * Get the current layout breakpoint from the window width.
 * @param [breakpoints] a list of break points in dp
 * @return One more than the index of the last breakpoint that the window width reaches,
 * or 0 if it reaches none.
 */
@Composable
public fun Activity.calculateCurrentBreakpoint(breakpoints: List<Int>): Int {
    val windowSize = calculateWindowSize()
    // Breakpoints should be ascending. For example, with 600 and 840, a width of 700 gives index
    // 0, returned as 1; a width of 500 gives -1, returned as 0.
    val currentBreakpoint = breakpoints.indexOfLast { breakpoint ->
        windowSize.width.value.toInt() >= breakpoint
    }
    return currentBreakpoint.inc()
}

/**
 * Get the window size in dp from the activity's window metrics.
 * @return The window size as a [DpSize]
 */
@Composable
public fun Activity.calculateWindowSize(): DpSize {
    // Read so that a configuration change recomposes the caller.
    val context = LocalConfiguration.current
    val density = LocalDensity.current
    // The bounds come in pixels and are turned into dp with the current density.
    val currentMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
    return with(density) {
        currentMetrics.bounds.toComposeRect().size.toDpSize()
    }
}
