/*
 * Turns a lowercase first character into its titlecase form with the default locale. Empty strings
 * and strings whose first character is not lowercase pass through unchanged.
 */
package richtext

import java.util.Locale

internal object CapitalizeFirstLetter : (String) -> CharSequence {

    override fun invoke(part: String): CharSequence {
        if (part.isNotEmpty()) {
            val first = part[0].run { if (isLowerCase()) titlecase(Locale.getDefault()) else toString() }
            return buildString(part.length) {
                append(first)
                append(part.substring(1))
            }
        }
        return part
    }
}
