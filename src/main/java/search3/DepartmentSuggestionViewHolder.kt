/*
 * Shows one autosuggest row with a "search for" label and one chip per department filter, styling
 * each chip by brand. Tapping a chip passes the display query and the filter value to the callback
 * as a division suggestion, then records the tap with Analytics and SoldeLioTracker.
 * bindAutosuggest only appends chips, so clearChips must be called before a recycled holder is
 * rebound, or chips from the previous item pile up.
 */
package search3

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemSearchAutosuggestDepartmentsBinding
import com.valvirex.velmedex.domain.home.browse.search.model.responses.SuggestionResponse
import com.valvirex.common.ui.databinding.ItemDepartmentChipBinding
import com.valvirex.common.ui.databinding.ItemDepartmentChipRoundBinding
import com.valvirex.mobile.gap.R
import com.google.android.material.chip.Chip
import app.ui.BrandConfig
import app.core.Brand
import analytics.Analytics
import soldelio.SoldeLioTracker
import androidx.core.content.res.ResourcesCompat
import search.SearchSuggestionType

@Suppress("DEPRECATION")
class DepartmentSuggestionViewHolder(
    itemView: View,
    private val onSearchByDepartment: (String, String, SearchSuggestionType) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Compared by brandCode and read once per holder, whereas bindAutosuggest looks the brand up
     * again on every bind.
     */
    private val isBananaRepublic: Boolean =
        BrandConfig.getDefault().getBrand().brandCode == Brand.BananaRepublic.brandCode

    private val binding = ItemSearchAutosuggestDepartmentsBinding.bind(itemView)

        fun bindAutosuggest(autosuggestItem: SuggestionResponse) {
        val brand = BrandConfig.getDefault().getBrand()

        binding.suggestionText.text = itemView.context.resources.getString(
            R.string.text_autosuggest_search_for,
            autosuggestItem.displayQuery
        )

        val chipGroup = binding.chipsContainer
        // A null filter list adds no chips, but the label is still set.
        autosuggestItem.filters?.toList()?.forEach { filter ->
            val chipBinding = if (brand == Brand.OldNavy) {
                ItemDepartmentChipRoundBinding.inflate(LayoutInflater.from(chipGroup.context), binding.chipsContainer, false)
            } else {
                ItemDepartmentChipBinding.inflate(LayoutInflater.from(chipGroup.context), binding.chipsContainer, false)
            }
            (chipBinding.root as Chip).isCheckable = false
            (chipBinding.root as Chip).isClickable = true

            // For Banana Republic the label color is set inside the loop, once per chip, so with
            // no filters the label keeps its layout color.
            if(isBananaRepublic){
                binding.suggestionText.setTextColor(
                    ContextCompat.getColor(
                        chipGroup.context,
                        R.color.banana_republic_dark_bg_color
                    )
                )
                (chipBinding.root as Chip).setChipBackgroundColorResource(R.color.banana_republic_dark_background_color)
            }else{
                (chipBinding.root as Chip).setChipBackgroundColorResource(R.color.white)
            }

            // Gap keeps the layout's font, and other brands switch to their regular font family.
            if (brand != Brand.GAP) {
                (chipBinding.root as Chip).typeface =
                    ResourcesCompat.getFont(chipGroup.context, BrandConfig.getDefault().getBrand().brandRegularFontFamily)
            }

            // A brand not matched below keeps the chip layout's text color.
            when (brand) {
                Brand.GAP -> (chipBinding.root as Chip).setTextColor(
                    chipGroup.resources.getColor(
                        R.color.black_color,
                        null
                    )
                )
                Brand.BananaRepublic -> (chipBinding.root as Chip).setTextColor(
                    chipGroup.resources.getColor(
                        R.color.banana_republic_dark_primary_color,
                        null
                    )
                )
                Brand.OldNavy -> (chipBinding.root as Chip).setTextColor(
                    chipGroup.resources.getColor(
                        R.color.black_color,
                        null
                    )
                )
                Brand.Athleta -> (chipBinding.root as Chip).setTextColor(
                    chipGroup.resources.getColor(
                        R.color.athleta_primary_color,
                        null
                    )
                )
            }

            (chipBinding.root as Chip).text = filter.value
            (chipBinding.root as Chip).setOnClickListener {
                // A null display query or filter value is sent as an empty string instead of
                // skipping the callback.
                onSearchByDepartment(
                    autosuggestItem.displayQuery ?: "",
                    filter.value ?: "",
                    SearchSuggestionType.Autosuggested_Division
                )
                // Analytics tracking
                Analytics.trackSearchSuggestionTapped()
                    // Search tracking
                SoldeLioTracker.trackSearch(autosuggestItem.displayQuery ?: "", autosuggestItem.query ?: "", "Search Suggestions")
                // Passes null as the third argument, where trackSearch gets the "Search
                // Suggestions" label.
                SoldeLioTracker.trackSearchResult(autosuggestItem.displayQuery ?: "", autosuggestItem.query ?: "", null)
            }
            chipGroup.addView(chipBinding.root)
        }
    }

    /**
     * Empties the chip container; call this before bindAutosuggest whenever a holder is reused.
     */
    fun clearChips() {
        binding.chipsContainer.removeAllViews()
    }
}
