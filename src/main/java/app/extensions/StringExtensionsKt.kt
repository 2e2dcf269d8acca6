/*
 * String helpers for digit and hex-color checks, suffix trimming, expiry tests on date strings,
 * and brand-dependent case conversion.
 */
package app.extensions

import app.core.Brand
import app.core.util.LocaleProvider
import app.core.util.parseDate
import app.core.util.toTimeZone
import app.ui.BrandConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Returns true when a digit appears anywhere, so "a1" gives true.
 */
fun String.isNumeric(): Boolean {
    val digit = Regex("\\d")
    return digit.containsMatchIn(this)
}

/**
 * Both steps can apply: 13 chars lose 4 to become 9, then lose 3 to become 6; 10 chars only lose
 * 3; under 9 are unchanged.
 */
fun String.trimTrailingSuffix(): String = this.let {
    if (it.length >= 13) {
        it.substring(0, it.length-4)
    }
    else it
}.let {
    if (it.length >= 9) {
        it.substring(0, it.length-3)
    }
    else it
}

fun String.isDateExpired(dateFormatPattern: String = "yyyy-MM-dd'T'HH:mm:ss'Z'", timeZoneId: String = "UTC"): Boolean {
    val currenDate = Date()
    val sdf = SimpleDateFormat(dateFormatPattern, LocaleProvider.getLocale())
    // Unparseable text and a failed zone conversion both count as expired.
    val parseDate = sdf.parseDate(this) ?: return true
    return parseDate.toTimeZone(timeZoneId)?.let {
        return currenDate.time > it.time
    } ?: true
}

fun String.isHexColor(): Boolean {
    val hexColor = Regex("^#([A-Fa-f\\d]{6}|[A-Fa-f\\d]{3})$")
    return hexColor.containsMatchIn(this)
}

fun String.startsWithVowel(): Boolean {
    if (isEmpty()) return false
    return when (lowercase(Locale.ROOT)[0]) {
        'a', 'e', 'i', 'o', 'u' -> true
        else -> false
    }
}

fun String.firstSplitPart(delimiter: String) : String {
    return split(delimiter).first()
}

/**
 * Only the GAP brand is converted; other brands get the string unchanged.
 */
fun String.applyCaseType(caseType: CaseStyle) = when (BrandConfig.getDefault().getBrand()) {
    Brand.GAP -> when (caseType) {
        CaseStyle.TITLE -> toTitleCase()
        CaseStyle.SENTENCE -> toSentenceCase()
    }
    else -> this
}

fun String.toSentenceCase(): String {
    return lowercase().replaceFirstChar { it.uppercase() }
}

/**
 * Splits on single spaces, so repeated spaces are kept.
 */
fun String.toTitleCase(): String {
    return split(" ").joinToString(" ") { word ->
        word.lowercase().replaceFirstChar { firstChar -> firstChar.uppercase() }
    }
}
