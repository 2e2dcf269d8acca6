package search2

import androidx.recyclerview.widget.DiffUtil
import com.valvirex.velmedex.domain.home.browse.search.model.responses.SuggestionResponse

/**
 * Suggestions are the same item when they suggest the same query.
 */
class SuggestionDiffCallback : DiffUtil.ItemCallback<SuggestionResponse>() {

    override fun areItemsTheSame(oldItem: SuggestionResponse, newItem: SuggestionResponse) =
        oldItem.query == newItem.query

    override fun areContentsTheSame(oldItem: SuggestionResponse, newItem: SuggestionResponse) =
        oldItem == newItem
}
