package stringutil

/**
 * substring that never throws: both ends are clamped to the string, so "Mon" with (4, 3) gives "".
 */
fun String.safeSubstring(startIndex: Int, endIndex: Int): String {
    val end = endIndex.coerceIn(0, length)
    val start = startIndex.coerceIn(0, end)
    return substring(start, end)
}
