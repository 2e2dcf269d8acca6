/*
 * Shows a fixed prompt to pick a store when no store is available, with a button that reports a
 * find-store click. All styling is applied once in init, and this holder has no bind method, so
 * its content never changes per item.
 */
package app.carousel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemFeaturedUnavailableStoreAtBinding
import com.valvirex.mobile.gap.R

class UnavailableStoreViewHolder(
    binding: ItemFeaturedUnavailableStoreAtBinding,
    private val onFindStoreClicked: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The clicked view is passed to notifyFindStore but not used there.
        binding.buttonFindStore.setOnClickListener { notifyFindStore(it) }

        // These text appearances and the icon are fixed resources, applied once when the holder is
        // created.
        binding.textStoreTitle.setTextAppearance(R.style.TextAppearance_MyStoreTitle_Text_AT_New)
        binding.imageStoreLocation.setImageResource(R.drawable.ic_store_location_at)
        binding.textDescriptionFourth.setTextAppearance(R.style.Store_Location_Item_Description_AT_New)
        binding.textDescriptionSecond.setTextAppearance(R.style.Store_Location_Item_Description_AT_New)
        binding.textDescriptionFirst.setTextAppearance(R.style.Store_Location_Item_Description_AT_New)
        binding.textDescriptionThird.setTextAppearance(R.style.Store_Location_Item_Description_AT_New)
    }

    private fun notifyFindStore(view: View) {
        // Always reports store id 0, because this holder has no store to refer to.
        onFindStoreClicked(0)
    }
}
