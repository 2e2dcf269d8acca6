package di

/**
 * Matches request domains and paths against the configured patterns, where a star stands for any
 * run of characters: "*.valvirex.com" matches "api.valvirex.com".
 */
object ImageValidator {
    fun matches(pattern: String, value: String): Boolean =
        Regex(pattern.split("*").joinToString(".*") { Regex.escape(it) }).matches(value)
}
