/*
 * Doubles or halves an Int.
 */
package app.extensions

fun Int.doubleValue() = (this * 2)

/**
 * Integer division truncates toward zero, so 5 gives 2 and -5 gives -2.
 */
fun Int.halveValue() = (this / 2)
