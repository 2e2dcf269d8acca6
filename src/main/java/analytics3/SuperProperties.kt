/*
 * Exposes a map of string properties keyed by name for analytics.
 */
package analytics3

interface SuperProperties {
    val properties: Map<String, String>
}
