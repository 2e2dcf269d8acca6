/*
 * Exposes a map of string-valued traits keyed by name for analytics.
 */
package analytics3

interface UserTraits {
    val properties: Map<String, String>
}
