package app.validation.email

/**
 * The mail domains and top-level extensions that EmailRule refuses. The sources hold no entries for
 * either list, so both ship empty and only the rule's pattern and single-letter checks apply.
 */
object EmailDomainLists {
    private val domains: Set<String> = emptySet()
    private val extensions: Set<String> = emptySet()

    fun disallowedDomains(): Set<String> = domains

    fun disallowedExtensions(): Set<String> = extensions
}
