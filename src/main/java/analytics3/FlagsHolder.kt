/*
 * Exposes a map of named boolean flags for analytics to read.
 */
package analytics3

interface FlagsHolder {
    val properties: Map<String, Boolean>
}
