/*
 * Binds one store-hour line, bolding it when it is the current day. Formatting depends on the
 * brand. For GAP the text is converted to sentence case before bolding, and other brands show it
 * unchanged. For Athleta a text appearance style is also applied.
 */
package app.featured2

import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.ui.BrandConfig
import app.core.util.applyBold
import app.extensions.toSentenceCase
import com.valvirex.velmedex.databinding.ItemStoreHoursBinding
import com.valvirex.mobile.gap.R

class StoreHoursViewHolder(private val binding: ItemStoreHoursBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindStoreHour(storeHour: String, isCurrentDay: Boolean) {
        val text: CharSequence = if (isCurrentDay) {
            storeHour.applyBold(0)
        } else {
            storeHour
        }

        // For GAP the text computed above is not used; the sentence-case conversion runs first,
        // then bold is applied only on the current day.
        binding.textview.text = if (BrandConfig.getDefault().getBrand() === Brand.GAP) {
            if (isCurrentDay) storeHour.toSentenceCase().applyBold(0) else storeHour.toSentenceCase()
        } else {
            text
        }

        // Runs after the text is set.
        if (BrandConfig.getDefault().getBrand() === Brand.Athleta) {
            binding.textview.setTextAppearance(R.style.Store_Location_Item_Description_AT_New)
        }
    }
}
