/*
 * Names the two search bar styles, each paired with a string value.
 */
package search

enum class SearchBarStyle(val value: String) {
  SEARCH_ICON("Search_Icon"),
  EXPOSED_SEARCH("Exposed_Search")
}
