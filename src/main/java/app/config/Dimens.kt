package app.config

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Centralized source of truth for common size values.
 */

// Base spacing units
val getDp0 = 0.dp
val getDp1 = 1.dp
val getDp2 = 2.dp
val getDp4 = 4.dp
val getDp5: Dp = 5.dp
val getDp5Half = 5.5.dp
val getDp6 = 6.dp
val getDp7 = 7.dp
val getDp8 = 8.dp
val getDp10 = 10.dp
val getDp12 = 12.dp
val getDp16 = 16.dp
val getDp20 = 20.dp
val getDp24 = 24.dp
val getDp30 = 30.dp
/**
 * Private, so 32.dp is usable only within this file.
 */
private val getDp32 = 32.dp
val getDp34 = 34.dp
val getDp40 = 40.dp
val getDp45 = 45.dp
val getDp60 = 60.dp
val getDp80 = 80.dp
/**
 * Same 20.dp as getDp20 but a separate name.
 */
val getDp20Wide: Dp = 20.dp

// Extended emphasis sizes
val getDp100 = 100.dp
