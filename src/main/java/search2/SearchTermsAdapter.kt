/*
 * Lists a fixed set of search term strings, using the exposed-search layout or the plain one
 * according to a flag set at construction. Each holder binds both generated bindings to its one
 * view and fills whichever one matches the flag. Every row tap calls the same no-argument
 * callback, which is not told which term was tapped. itemHeight records the minimum height of the
 * most recently inflated row.
 */
package search2

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvirex.velmedex.databinding.ItemExposedSearchTermsBinding
import com.valvirex.velmedex.databinding.ItemSearchTermsBinding
import com.valvirex.mobile.gap.R

import views.ViewInflater

class SearchTermsAdapter(
    private val searchTerms: List<String>,
    private val isExposedSearch: Boolean = false,
    private val comesFromPLPDark: Boolean = false,
    private val onSearchTermClicked: () -> Unit
) : RecyclerView.Adapter<SearchTermsAdapter.SearchTermViewHolder>() {

    /**
     * Stays 0 until the first holder is created, since it is only set in onCreateViewHolder.
     */
    var itemHeight = 0
        private set

    class SearchTermViewHolder(
        itemView: View,
        private val onSearchTermClicked: () -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemSearchTermsBinding.bind(itemView)
        private val exposedBinding = ItemExposedSearchTermsBinding.bind(itemView)

        fun bind(term: String, isExposedSearch: Boolean, comesFromPLPDark: Boolean) {
            if (isExposedSearch) {
                exposedBinding.textExposedSearchTerm.setText(term)
                if (comesFromPLPDark) {
                    exposedBinding.textExposedSearchTerm.setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            itemView.context,
                            R.color.banana_republic_dark_primary_color
                        )
                    )
                }
            } else {
                binding.textSearchTerm.setText(term)
            }
            // binding.root is the item view, so the whole row is clickable in both layouts.
            binding.root.setOnClickListener { onSearchTermClicked() }
        }
    }

    override fun onBindViewHolder(holder: SearchTermViewHolder, position: Int) {
        holder.bind(searchTerms[position], isExposedSearch, comesFromPLPDark)
    }

    override fun getItemCount() = searchTerms.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchTermViewHolder {
        val layoutId = if (isExposedSearch) R.layout.item_exposed_search_terms else R.layout.item_search_terms
        val view = ViewInflater.inflate(parent, layoutId)
        // minimumHeight comes from the inflated layout, because the view has not been measured yet
        // at this point.
        itemHeight = view.minimumHeight
        return SearchTermViewHolder(view, onSearchTermClicked)
    }
}
