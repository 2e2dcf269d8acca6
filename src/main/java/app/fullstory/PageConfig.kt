/*
 * Carries a page name and optional properties that FsPageObserver passes to FS.page.
 */
package app.fullstory

abstract class PageConfig(val name: String, val properties: Map<String, String?>? = null)
