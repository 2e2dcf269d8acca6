/*
 * Formats numbers and currency with the locale from LocaleProvider, read on every call, and adds
 * small numeric checks and null-to-zero defaults.
 */
package app.core.util

import java.text.NumberFormat

fun Double.formatCurrency(): String =
    NumberFormat.getCurrencyInstance(LocaleProvider.getLocale()).format(this)

fun Double.formatCurrencyNoDecimals(): String {
    val formatter = NumberFormat.getCurrencyInstance(LocaleProvider.getLocale())
    // With no fraction digits, amounts are rounded by the formatter's default half-even mode, so
    // 12.5 formats as 12 in a US locale.
    formatter.maximumFractionDigits = 0
    return formatter.format(this)
}

fun Int.formatCurrencyNoDecimals(): String {
    val formatter = NumberFormat.getCurrencyInstance(LocaleProvider.getLocale())
    formatter.maximumFractionDigits = 0
    return formatter.format(this)
}

fun Double.isFractional(): Boolean {
    // Negative values work too, since floor(-2.5) is -3.0; NaN counts as fractional because NaN
    // never equals itself.
    return Math.floor(this) != this
}

/**
 * A divisor of zero throws ArithmeticException.
 */
fun Int.isDivisibleBy(divisor: Int): Boolean =
    this % divisor == 0

fun Int.isNonNegative(): Boolean = this >= 0

fun Double?.doubleOrZero(): Double = this ?: 0.0

fun Float?.floatOrZero(): Float = this ?: 0.0f

fun Int?.intOrZero(): Int = this ?: 0

fun Int.formatNumber(): String =
    NumberFormat.getNumberInstance(LocaleProvider.getLocale()).format(this)
