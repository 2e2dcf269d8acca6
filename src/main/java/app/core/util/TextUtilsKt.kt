/*
 * Provides string helpers for joining, capitalising, stripping characters, parsing currency and
 * phone layout. Two compiled regexes and a locale are held at file level; the locale is read once,
 * whereas parseCurrency asks LocaleProvider on every call.
 */
package app.core.util

import java.text.NumberFormat

/**
 * Captured once at initialisation, so later locale changes do not reach capitalizeWords or
 * toTitleCase.
 */
val locale = LocaleProvider.getLocale()
private val nonDigitRegex = """[\D]""".toRegex()
private val whitespaceRegex = """\s""".toRegex()


/**
 * All but the last item are comma-joined, then the last is attached with andSeparation:
 * ["a","b","c"] gives "a, b and c".
 */
fun List<String>.joinWithAnd(commaSeparation: String = ", ", andSeparation: String = " and ") =
    when {
        isEmpty() -> ""
        size == 1 -> first()
        size == 2 -> joinToString(andSeparation)
        else -> listOf(
            subList(0, size - 1).joinToString(commaSeparation),
            last()
        ).joinToString(andSeparation)
    }

/**
 * Splitting on single spaces keeps empty pieces, so runs of spaces survive the join unchanged.
 */
fun String.capitalizeWords(): String =
    split(" ").joinToString(" ") {
        //Make the first character capitalized but don't modify the rest
        if (it.isNotEmpty()) {
            val first = it[0]
            val firstCapitalized: String =
                if (first.isLowerCase()) first.uppercase(locale) else first.toString()
            firstCapitalized + // Capitalize the first character
                    it.substring(1)    // Keep the rest of the characters as they are
        } else {
            it
        }
    }


fun String.ifNotBlank(action: (String) -> Unit) {
    if (!this.isBlank()) action(this)
}

fun String.removeCommas() = this.replace(",", "")

fun String.parseCurrency(): String? {
    // parse throws ParseException when no leading currency text is parseable; whole amounts come
    // back as Long, so "$12.00" gives "12" and "$1,234.50" gives "1234.5" in a US locale.
    val parsedNumber = NumberFormat.getCurrencyInstance(LocaleProvider.getLocale()).parse(this)
    return parsedNumber?.toString()
}


fun String.removeNewlines() = this.replace("\n", "")

fun String.removeNonDigits(): String {
    return nonDigitRegex.replace(this, "")
}

fun String.trimTrailingNonDigits(): String {
    return if (this.isNotEmpty() && !this.last().isDigit()) {
        // Drops one trailing character per recursive call, so "12a)" becomes "12" and an
        // all-non-digit string becomes empty.
        substring(0, length - 1).trimTrailingNonDigits()
    } else {
        this
    }
}

fun String.removeWhitespace(): String {
    return whitespaceRegex.replace(this, "")
}

fun String.toTitleCase(): String {
    return split(" ")
        .joinToString(" ") { word ->
            word.lowercase(locale).replaceFirstChar {
                if (it.isLowerCase()) it.uppercase(locale) else it.toString()
            }
        }.trim()
}

fun String.formatPhoneNumber(): String {
    // Expected to be in the form 5551234567, without dashes;
    // reformatted as (555) 123-4567 when long enough
    return when {
        // Characters are not checked for digits; "55512" yields "(555) 12".
        this.length >= 6 -> "(${this.substring(0, 3)}) ${substring(3, 6)}-${substring(6)}"
        this.length >= 3 -> "(${this.substring(0, 3)}) ${substring(3)}"
        else -> this
    }
}
