/*
 * Shows search suggestions as keyword rows or as department rows with chips, choosing the row type
 * for each position from the adapter's own suggestions list. updateSuggestions replaces that list
 * and the query. The item count and binds read that list rather than ListAdapter's submitted list.
 * Keyword rows receive the suggestion plus the current query, and department rows have their chips
 * cleared before the suggestion is bound.
 */
package search2

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.valvirex.velmedex.domain.home.browse.search.model.responses.SuggestionResponse
import com.valvirex.mobile.gap.R

import search.SearchSuggestionType

import search3.KeywordSuggestionViewHolder
import search3.DepartmentSuggestionViewHolder

import views.ViewInflater

class SuggestionAdapter(
        private val onSearchByDepartment: (String, String, SearchSuggestionType) -> Unit,
        private val onSearchSuggestedClick: (String, String, SearchSuggestionType) -> Unit,
        private val isAutoSuggestionDepartment: Boolean
) : ListAdapter<SuggestionResponse, RecyclerView.ViewHolder>(SuggestionDiffCallback())  {

    private var suggestions: List<SuggestionResponse> = mutableListOf()
    private var query: String = ""
    //set when a new query arrives, cleared once the department chips have been reset
    private var queryChanged : Boolean = false

    /**
     * Raising the flag marks a new query; it is lowered when the next department row is bound.
     */
    fun updateSuggestions(newQuery: String, newSuggestedSearches: List<SuggestionResponse>) {
        suggestions = newSuggestedSearches
        query = newQuery
        queryChanged = true
    }

    /**
     * Counts the adapter's own list, so contents passed to submitList do not change the row count.
     */
    override fun getItemCount() = suggestions.size

    override fun getItemViewType(position: Int): Int {
        val filter = suggestions[position].filters
        // Type 2 needs the department flag and at least two filters. With the flag on, two filters
        // give 2, while one filter or null filters give 1. With the flag off, every row is 1.
        return if(isAutoSuggestionDepartment && !filter.isNullOrEmpty() && filter.size > 1)2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(getItemViewType(position) == 1) {
            (holder as KeywordSuggestionViewHolder).bindSuggestion(suggestions[position], query)
        } else {
            val filter = suggestions[position].filters
            if(filter != null && filter.size > 1) {

                //clearing existing choices, as a rebound or recycled holder still holds its earlier chips
                (holder as DepartmentSuggestionViewHolder).clearChips()
                queryChanged = false

                (holder as DepartmentSuggestionViewHolder).bindAutosuggest(suggestions[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 gets the keyword layout and onSearchSuggestedClick; any other type gets the
        // department layout and onSearchByDepartment.
        if(viewType == 1) {
            return KeywordSuggestionViewHolder(
                    ViewInflater.inflate(parent, R.layout.item_search_autosuggest),
                    onSearchSuggestedClick
            )
        }else {
            return DepartmentSuggestionViewHolder(
                    ViewInflater.inflate(parent, R.layout.item_search_autosuggest_departments),
                    onSearchByDepartment
            )
        }

    }
}
