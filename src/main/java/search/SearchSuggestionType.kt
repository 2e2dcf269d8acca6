/*
 * Lists the kinds of search suggestion, each with the lowercase string it maps to.
 */
package search

enum class SearchSuggestionType(val value: String) {
  Natural_Search("natural"),
  Autosuggested_History("autosuggested_history"),
  Autosuggested_Keyword("autosuggested_keyword"),
  Autosuggested_Visuals("autosuggested_visuals"),
  Autosuggested_Division("autosuggested_division"),
  Trending_Search("trending_searches");
}
