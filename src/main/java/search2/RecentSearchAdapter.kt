/*
 * Shows recent searches in a RecyclerView and lets the user rerun or delete each one. The adapter
 * owns one list. updateRecentSearches replaces it after a diff, and the inner holders read and
 * delete entries by adapter position. Tapping the text sends the search text, department and
 * history suggestion type to onRecentSearchClick. Tapping the delete icon reports the item to
 * onRecentSearchCleared before removing it.
 */
package search2

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.valvirex.velmedex.databinding.ItemSearchRecentBinding
import com.valvirex.velmedex.framework.home.search.RecentSearch
import com.valvirex.mobile.gap.R

import search.SearchSuggestionType

import app.ui.BrandConfig

import app.core.Brand

import androidx.core.content.res.ResourcesCompat

import views.ViewInflater
import accessibility.AccessibilityUtils

class RecentSearchAdapter(
        val onRecentSearchCleared: (RecentSearch) -> Unit,
        val onRecentSearchClick: (String, String, SearchSuggestionType) -> Unit)
    :
        RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder>() {

    /**
     * The list given to updateRecentSearches is stored as is, so deletions here also remove
     * entries from the caller's list object.
     */
    private var recentSearches: MutableList<RecentSearch> = mutableListOf()

    /**
     * It is inner so the click handler can reach recentSearches and the adapter's notify methods.
     */
    inner class RecentSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener {

        private val binding = ItemSearchRecentBinding.bind(itemView)

        init {
            binding.textSearchRecent.setOnClickListener(this)
            binding.imageSearchRecentDelete.setOnClickListener(this)

            // The brand styling is applied when the holder is created; the tint carries over to
            // every item it later binds, and the font is applied again in bind.
            if(BrandConfig.getDefault().getBrand().brandCode == Brand.BananaRepublic.brandCode){
                binding.textSearchRecent.typeface = ResourcesCompat.getFont(itemView.context, R.font.lynstone_regular)
                val list: ColorStateList = ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(binding.imageSearchRecentDelete.context, R.color.banana_republic_dark_primary_color))
                binding.imageSearchRecentDelete.imageTintList = list
            }
        }

        override fun onClick(v: View?) {
            when(v?.id) {
                R.id.text_search_recent -> {
                    // adapterPosition is negative when the holder no longer maps to an item, for
                    // example after its item was removed, and indexing with it would throw.
                    if (adapterPosition >= 0) {
                        onRecentSearchClick(
                            recentSearches[adapterPosition].searchText,
                            recentSearches[adapterPosition].department,
                            SearchSuggestionType.Autosuggested_History
                        )
                    }
                }
                R.id.image_search_recent_delete -> {
                    if (adapterPosition >= 0) {
                        // The callback gets the item before it is removed. removeAt runs before
                        // notifyItemRemoved so the item count already reflects the removal when
                        // RecyclerView is notified.
                        onRecentSearchCleared(recentSearches[adapterPosition])
                        recentSearches.removeAt(adapterPosition)
                        notifyItemRemoved(adapterPosition)
                    }
                }
            }
        }

        // Colours the search text black, and the joining string plus the department neutral. For
        // example, text of length 5, a joining string of length 4 and a department of length 5
        // give spans 0 to 5 and 5 to 14, covering all 14 characters.
        private fun buildSearchText(search: RecentSearch): Spannable =
            if (search.department.isNotEmpty()) {
                val context = binding.root.context
                val restOfText = context.getString(R.string.item_recent_search_in)
                val spannable = SpannableString(search.searchText + restOfText + search.department)
                spannable.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    0,
                    search.searchText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.gp_neutral)),
                    search.searchText.length,
                    search.searchText.length + restOfText.length + search.department.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable
            } else {
                // Without a department no span is added, so the colour comes from the text
                // appearance set in bind.
                SpannableString(search.searchText)
            }

        fun bind(search: RecentSearch) {
            binding.textSearchRecent.text = buildSearchText(search)
            AccessibilityUtils.setAccessibilityClassName(binding.textSearchRecent, Button::class.java.name)
            // A style can set a typeface, so the brand font is applied after this call to keep it
            // from being replaced.
            binding.textSearchRecent.setTextAppearance(R.style.Search_Recent_Item)
            if(BrandConfig.getDefault().getBrand().brandCode == Brand.BananaRepublic.brandCode){
                binding.textSearchRecent.typeface = ResourcesCompat.getFont(itemView.context, R.font.lynstone_regular)
            }
        }
    }

    override fun getItemCount() = recentSearches.size

    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        holder.bind(recentSearches[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder {
        return RecentSearchViewHolder(ViewInflater.inflate(parent, R.layout.item_search_recent))
    }

    fun updateRecentSearches(newRecentSearches: MutableList<RecentSearch>) {
        // The diff is computed while recentSearches still holds the old list. The field is swapped
        // before dispatching so any binds triggered by the updates read the new entries.
        val diffCallback = RecentSearchDiffCallback(recentSearches, newRecentSearches)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        recentSearches = newRecentSearches
        diffResult.dispatchUpdatesTo(this)
    }
}
