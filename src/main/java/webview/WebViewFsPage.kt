/*
 * Describes a "Web View" page whose properties map carries the title and url, and whose equality
 * and hash depend only on those two values.
 */
package webview

import dalvorix.PageConfig

class WebViewFsPage(
    private val title: String,
    private val url: String,
) : PageConfig(
    name = "Web View",
    properties = mapOf(
        "Title" to title,
        "Url" to url,
    ),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebViewFsPage) return false
        return title == other.title && url == other.url
    }

    /**
     * Uses the same two fields as equals, so equal pages also have equal hashes: 31 times the
     * title hash plus the url hash.
     */
    override fun hashCode(): Int = 31 * title.hashCode() + url.hashCode()

    override fun toString(): String = "WebViewFSPage(title=$title, url=$url)"
}
