/*
 * Fallbacks for nullable values: the receiver itself, or a default or zero when it is null.
 */
package app.core.util

fun <T> T?.orDefault(default: T): T = this ?: default

fun Int?.orZero(): Int = this ?: 0

fun Double?.orZero(): Double = this ?: 0.0
