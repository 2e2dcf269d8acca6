/*
 * Shows one keyword autosuggestion row. Gap shows the suggestion title-cased with its own icon,
 * while other brands render it as HTML with the characters outside the typed query in bold.
 * Tapping the row sends the suggestion to the callback as a keyword suggestion with an empty
 * second argument and records the tap with Analytics and SoldeLioTracker.
 */
package search3

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import accessibility.setAccessibilityRole
import analytics.Analytics
import app.ui.BrandConfig
import app.core.Brand
import app.extensions.toTitleCase
import com.valvirex.velmedex.databinding.ItemSearchAutosuggestBinding
import com.valvirex.velmedex.domain.home.browse.search.model.responses.SuggestionResponse
import com.valvirex.mobile.gap.R
import soldelio.SoldeLioTracker
import search.SearchSuggestionType

class KeywordSuggestionViewHolder(
    itemView: View,
    private val onSearchSuggestedClick: (String, String, SearchSuggestionType) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    private val isBananaRepublic: Boolean =
        BrandConfig.getDefault().getBrand().brandCode == Brand.BananaRepublic.brandCode

    private val binding = ItemSearchAutosuggestBinding.bind(itemView)

    /**
     * The row root gets a Button accessibility role except on Banana Republic; the text view gets
     * the role on every bind, whatever the brand.
     */
    init {
        if(!isBananaRepublic){
        binding.root.setAccessibilityRole(Button::class.java.name)
        }
    }

    fun bindSuggestion(autosuggestItem: SuggestionResponse, searchQuery: String) {
        val gapIconResId = R.drawable.ic_search
        val autoSuggestDefaultIconResId = R.drawable.ic_search_autosuggest

        val brandConfig = BrandConfig.getDefault()
        if (brandConfig.getBrand() == Brand.GAP) {
            binding.textSearchSuggestion.text = autosuggestItem.displayQuery.orEmpty().toTitleCase()
            binding.keywordSearchIcon.setImageResource(gapIconResId)
        } else {
            val suggestedWord = autosuggestItem.displayQuery.orEmpty()
            val formattedText = highlightMatch(suggestedWord, searchQuery)
            // FROM_HTML_MODE_LEGACY renders the <b> tags from highlightMatch as bold spans.
            binding.textSearchSuggestion.text = Html.fromHtml(formattedText, Html.FROM_HTML_MODE_LEGACY)
            binding.keywordSearchIcon.setImageResource(autoSuggestDefaultIconResId)
        }

        // The listener is replaced on each bind, so a recycled holder reports only its latest
        // item.
        binding.searchHistoryContainer.setOnClickListener {
            onSearchSuggestedClick(
                autosuggestItem.displayQuery.orEmpty(),
                "",
                SearchSuggestionType.Autosuggested_Keyword
            )
            // Analytics tracking
            Analytics.trackSearchSuggestionTapped()
            // Search tracking
            SoldeLioTracker.trackSearch(autosuggestItem.displayQuery.orEmpty(), searchQuery, "Search Suggestions")
            SoldeLioTracker.trackSearchResult(autosuggestItem.displayQuery.orEmpty(), searchQuery, null)
        }
        binding.textSearchSuggestion.setAccessibilityRole(Button::class.java.name)
    }

    // Bolds the characters of the suggestion that do not occur in the search query
    private fun highlightMatch(suggestedWord: String, searchQuery: String): String {
        // The containment check ignores case, but the per-character test below does not: for
        // "Shirt" and query "sh", S, i, r and t are bolded while h is not. An empty query matches,
        // so every character is bolded.
        if (suggestedWord.contains(searchQuery, ignoreCase = true)) {
            val result = StringBuilder()
            for (i in suggestedWord.indices) {
                val char = suggestedWord[i]
                if (!searchQuery.contains(char)) {
                    result.append("<b>").append(TextUtils.htmlEncode(char.toString())).append("</b>")
                } else {
                    result.append(TextUtils.htmlEncode(char.toString()))
                }
            }
            return result.toString()
        }
        // With no match nothing is bolded, and the text is only escaped so that Html.fromHtml
        // shows it literally.
        return Html.escapeHtml(suggestedWord)
    }
}
