package utils

/**
 * Runs [block] with the string when it is neither null nor empty; otherwise returns null.
 */
inline fun <R> String?.letIfNotEmpty(block: (String) -> R): R? =
    if (!this.isNullOrEmpty()) block(this) else null
