/*
 * Base type holding a page name and optional string properties.
 */
package dalvorix

abstract class PageConfig(
    val name: String,
    val properties: Map<String, String>? = null
) {
}
