/*
 * A shared pattern that matches every non-digit character, compiled once.
 */
package app.format

object NonDigitRegexHolder {
    val nonDigitRegex = Regex("[^0-9]")
}
